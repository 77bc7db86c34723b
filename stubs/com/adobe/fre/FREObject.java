// Stand-in for the Adobe AIR runtime's Java API: an ActionScript value (a string, a number or a boolean).
// Each getter throws when the value is of another type.
package com.adobe.fre;

public class FREObject {
    private final Object value;

    private FREObject(Object value) {
        this.value = value;
    }

    public static FREObject newObject(String value) throws FREWrongThreadException {
        return new FREObject(value);
    }

    public static FREObject newObject(int value) throws FREWrongThreadException {
        return new FREObject(value);
    }

    public static FREObject newObject(double value) throws FREWrongThreadException {
        return new FREObject(value);
    }

    public static FREObject newObject(boolean value) throws FREWrongThreadException {
        return new FREObject(value);
    }

    public String getAsString() throws FREWrongThreadException {
        return (String) as(String.class);
    }

    public int getAsInt() throws FREWrongThreadException {
        return ((Number) as(Number.class)).intValue();
    }

    public boolean getAsBool() throws FREWrongThreadException {
        return (Boolean) as(Boolean.class);
    }

    private Object as(Class<?> type) {
        // Throws IllegalStateException here, unlike AIR, which throws FRETypeMismatchException.
        if (!type.isInstance(value)) {
            throw new IllegalStateException("type mismatch: " + value + " is not a " + type.getSimpleName());
        }
        return value;
    }

    @Override
    public String toString() {
        return String.valueOf(value);
    }
}

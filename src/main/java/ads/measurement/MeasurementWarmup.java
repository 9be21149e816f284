/*
 * Provides a static warmUp method whose body does nothing when called.
 */
package ads.measurement;

public final class MeasurementWarmup {
    public static void warmUp() {
    }
}

/*
 * Declares an empty final class that has no members and no behaviour.
 */
package ads.measurement;

public final class MeasurementConstants {
}

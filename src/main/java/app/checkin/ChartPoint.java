/*
 * Pairs a float chart value with a non-null label and gives the pair value equality.
 */
package app.checkin;

import runtime.Checks;

/** One labelled value of a chart. */
public final class ChartPoint {
    public final String label;
    public final float  value;

    /**
     * Takes the value before the label, the reverse of the field order, so a swapped call will not
     * compile.
     */
    public ChartPoint(float value, String label) {
        Checks.checkNotNull("label", label);
        this.label = label;
        this.value = value;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ChartPoint)) return false;
        ChartPoint other = (ChartPoint) o;
        // Float.compare treats NaN as equal to NaN and 0.0f as different from -0.0f, which keeps
        // equals consistent with Float.hashCode.
        return Checks.areEqual(label, other.label)
                && Float.compare(value, other.value) == 0;
    }

    @Override
    public int hashCode() {
        return 31 * label.hashCode() + Float.hashCode(value);
    }

    @Override
    public String toString() {
        return "ChartPoint(label=" + label + ", value=" + value + ")";
    }
}

/*
 * Maps Calendar DAY_OF_WEEK values to caller-supplied labels held in a seven-entry array.
 */
package unnamed;

/**
 * Pass an array of CharSequences to display for the weekday labels
 */
public class ArrayWeekdayLabels implements WeekdayFormatter {

    private final CharSequence[] labels;

    public ArrayWeekdayLabels(final CharSequence[] labels) {

        if (labels == null) throw new IllegalArgumentException("Cannot be null");

        if (labels.length != 7) {
            throw new IllegalArgumentException("Array must contain exactly 7 elements");
        }

        // The array is stored by reference, so later changes the caller makes to it show up in the
        // labels.
        this.labels = labels;

    }

    @Override
    public CharSequence format(final int dayOfWeek) {
        // DAY_OF_WEEK runs from 1 to 7, so subtracting one gives the index: 1 reads labels[0] and
        // 7 reads labels[6], and any other value throws ArrayIndexOutOfBoundsException.
        return labels[dayOfWeek - 1];
    }
}

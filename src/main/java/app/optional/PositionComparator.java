/*
 * Orders stocks by their position strings, passing every comparison to
 * UPUniquePositionJNI.comparePosition; loadSortedPositions sorts with it.
 */
package app.optional;

import app.user.model.OptionalStock;
import com.velrodor.sdk.user.internal.UPUniquePositionJNI;

import java.util.Comparator;

public class PositionComparator implements Comparator<OptionalStock> {
    @Override
    public int compare(OptionalStock o1, OptionalStock o2) {
        return UPUniquePositionJNI.comparePosition(o1.position, o2.position);
    }
}

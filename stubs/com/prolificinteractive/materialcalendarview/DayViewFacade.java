// Stand-in for material-calendarview's com.prolificinteractive.materialcalendarview.DayViewFacade: what a
// decorator may change on a day - spans over its label.
package com.prolificinteractive.materialcalendarview;

import java.util.ArrayList;
import java.util.List;

public class DayViewFacade {
    final List<Object> spans = new ArrayList<>();

    DayViewFacade() {
    }

    public void addSpan(Object span) {
        spans.add(span);
    }
}

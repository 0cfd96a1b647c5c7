/*
 * Extends the calendar library's day cell so that setEvents turns each event's colour into a
 * resolved colour list and onDraw paints that list as filled dots in a centred row beneath the day
 * text. Dot size and gap are read at construction from dimension resources.
 */
package com.rendalor.fitness.workout.UI;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.p_v.flexiblecalendar.entity.Event;
import com.p_v.flexiblecalendar.view.BaseCellView;
import com.rendalor.fitness.workout.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A calendar day cell that draws one dot per event, in the event's colour, in a row under the
 * day number.
 */
public class CellView extends BaseCellView {

    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<Integer> colors = new ArrayList<>();
    private float radius;
    private float spacing;

    public CellView(Context context) {
        super(context);
        init();
    }

    public CellView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CellView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Every constructor ends here, so radius and spacing are set before any draw; a missing dimen
     * falls back to 2.5dp and 2dp in pixels.
     */
    private void init() {
        float density = getResources().getDisplayMetrics().density;
        radius = dimension(R.dimen.cell_view_event_radius, 2.5f * density);
        spacing = dimension(R.dimen.cell_view_event_spacing, 2f * density);
        dotPaint.setStyle(Paint.Style.FILL);
    }

    private float dimension(int id, float fallback) {
        try {
            return getResources().getDimension(id);
        } catch (Resources.NotFoundException e) {
            return fallback;
        }
    }

    @Override
    public void setEvents(List<? extends Event> events) {
        // Cleared first so each call replaces the dots rather than adding to them; null events
        // leave none.
        colors.clear();
        if (events != null) {
            for (Event event : events) {
                colors.add(resolveColor(event.getColor()));
            }
        }
        invalidate();
    }

    /** A colour resource id gives its colour; any other value is taken as a colour itself. */
    private int resolveColor(int color) {
        try {
            return getResources().getColor(color, getContext().getTheme());
        } catch (Resources.NotFoundException e) {
            return color;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (colors.isEmpty()) return;
        Paint.FontMetrics fm = getPaint().getFontMetrics();
        // Just below the text line, kept inside the cell.
        float textBottom = getHeight() / 2f + (fm.descent - fm.ascent) / 2f;
        // One gap and one radius below the text, but capped a radius plus one pixel above the
        // bottom edge.
        float cy = Math.min(textBottom + spacing + radius, getHeight() - radius - 1);
        float step = 2 * radius + spacing;
        // Centres the row: with 3 dots, radius 2.5 and spacing 2, step is 7, so the first dot sits
        // 7 left of centre and the last 7 right.
        float x = getWidth() / 2f - (colors.size() - 1) * step / 2f;
        for (int color : colors) {
            dotPaint.setColor(color);
            canvas.drawCircle(x, cy, radius, dotPaint);
            x += step;
        }
    }
}

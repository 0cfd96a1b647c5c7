// Stand-in for androidx.cardview (not served by any registry reachable here): a FrameLayout on a
// rounded, raised white card; a layout's own background wins, and the app's attributes
// cardBackgroundColor, cardCornerRadius and cardElevation are read when the app declares them.
package androidx.cardview.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class CardView extends FrameLayout {

    public CardView(Context context) {
        this(context, null);
    }

    public CardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        TypedArray a = appAttr(attrs, "cardBackgroundColor");
        int color = a == null ? Color.WHITE : a.getColor(0, Color.WHITE);
        a = appAttr(attrs, "cardCornerRadius");
        float radius = a == null ? 2 * density : a.getDimension(0, 2 * density);
        a = appAttr(attrs, "cardElevation");
        setElevation(a == null ? 2 * density : a.getDimension(0, 2 * density));
        if (getBackground() == null) {
            GradientDrawable card = new GradientDrawable();
            card.setColor(color);
            card.setCornerRadius(radius);
            setBackground(card);
        }
    }

    /** The layout's value of the app's attribute name, or null when the app has no such attribute. */
    private TypedArray appAttr(AttributeSet attrs, String name) {
        int id = getResources().getIdentifier(name, "attr", getContext().getPackageName());
        return id == 0 ? null : getContext().obtainStyledAttributes(attrs, new int[]{id});
    }
}

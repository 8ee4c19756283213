/*
 * Inflates a fixed layout into itself, looks up its six child views, then applies the XML
 * attributes. Listeners are attached straight to those child views. Every visibility setter
 * switches between VISIBLE and GONE, not INVISIBLE. Setters other than setTitle return this, so
 * calls can be chained.
 */
package com.talvolin.yyd.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talvolin.yyd.R;

/**
 * Title bar: back arrow on the left, title in the middle, and on the right the search, add, menu
 * and right actions. XML attributes (see values/view_attrs.xml): ttb_title, ttb_showBack (default
 * true), ttb_showMenu, ttb_showSearch, ttb_showAdd (default false), ttb_rightText, ttb_rightIcon
 * (the right action shows when it has either).
 */
public class TopTitleBar extends RelativeLayout {

    /**
     * Looked up by ID from view_top_title_bar; an ID missing from that layout leaves the field
     * null.
     */
    private ImageView backView;
    private TextView titleView;
    private ImageView searchView;
    private ImageView addView;
    private ImageView menuView;
    private TextView rightView;

    public TopTitleBar(Context context) {
        this(context, null);
    }

    public TopTitleBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TopTitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.view_top_title_bar, this, true);
        backView = (ImageView) findViewById(R.id.view_ttb_back);
        titleView = (TextView) findViewById(R.id.view_ttb_title);
        searchView = (ImageView) findViewById(R.id.view_ttb_search);
        addView = (ImageView) findViewById(R.id.view_ttb_add);
        menuView = (ImageView) findViewById(R.id.view_ttb_menu);
        rightView = (TextView) findViewById(R.id.view_ttb_right);
        // A background set in XML or style wins over the default bar colour.
        if (getBackground() == null) {
            setBackgroundResource(R.color.top_title_bar);
        }
        // The bar can grow past this height but not shrink below it.
        setMinimumHeight(getResources().getDimensionPixelSize(R.dimen.view_title_bar_height));

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TopTitleBar);
        // A missing title attribute yields null, which shows as empty text.
        titleView.setText(a.getString(R.styleable.TopTitleBar_ttb_title));
        setBackVisible(a.getBoolean(R.styleable.TopTitleBar_ttb_showBack, true));
        setMenuVisible(a.getBoolean(R.styleable.TopTitleBar_ttb_showMenu, false));
        setSearchVisible(a.getBoolean(R.styleable.TopTitleBar_ttb_showSearch, false));
        setAddVisible(a.getBoolean(R.styleable.TopTitleBar_ttb_showAdd, false));
        // Both values are read before recycle, since the TypedArray must not be used afterwards.
        String rightText = a.getString(R.styleable.TopTitleBar_ttb_rightText);
        int rightIcon = a.getResourceId(R.styleable.TopTitleBar_ttb_rightIcon, 0);
        a.recycle();
        rightView.setText(rightText);
        // The icon sits left of the text; resource 0 means no drawable.
        rightView.setCompoundDrawablesWithIntrinsicBounds(rightIcon, 0, 0, 0);
        // Either a text or an icon alone makes the right action visible, e.g. an icon with no text
        // still shows it.
        setRightVisible(rightText != null || rightIcon != 0);
    }

    /**
     * Unlike the other setters, this one does not return this.
     */
    public void setTitle(String title) {
        titleView.setText(title);
    }

    /**
     * The back arrow does nothing until a listener is set here; the bar adds no default action.
     */
    public TopTitleBar setOnBackClickListener(OnClickListener listener) {
        backView.setOnClickListener(listener);
        return this;
    }

    public TopTitleBar setRightClickListener(OnClickListener listener) {
        rightView.setOnClickListener(listener);
        return this;
    }

    public TopTitleBar setAddClickListener(OnClickListener listener) {
        addView.setOnClickListener(listener);
        return this;
    }

    public TopTitleBar setMenuClickListener(OnClickListener listener) {
        menuView.setOnClickListener(listener);
        return this;
    }

    /**
     * Makes the title itself tappable.
     */
    public TopTitleBar setTitleClickListener(OnClickListener listener) {
        titleView.setOnClickListener(listener);
        return this;
    }

    public TopTitleBar setBackVisible(boolean visible) {
        backView.setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    public TopTitleBar setMenuVisible(boolean visible) {
        menuView.setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    public TopTitleBar setSearchVisible(boolean visible) {
        searchView.setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    public TopTitleBar setAddVisible(boolean visible) {
        addView.setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    /**
     * Overrides the visibility the constructor derived from ttb_rightText and ttb_rightIcon.
     */
    public TopTitleBar setRightVisible(boolean visible) {
        rightView.setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }
}

/*
 * A title-less dialog for changing the book's colour theme, font sizes and the languages shown.
 * Each change is saved through the BookThemeContext singleton into the STORE_NAME shared
 * preferences and then announced with a THEME_BROADCAST intent, so other screens can redraw. init
 * builds the parts in a fixed order: theme buttons, font buttons, language switches, and then
 * initTheme, which colours everything and sets the switches. When isGurmukhi is true, only the
 * Gurmukhi row is built and its switch is locked on.
 */
package com.cyvetor.CyveTor.views.widgets;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.cyvetor.CyveTor.R;
import com.cyvetor.CyveTor.constant.BookConstant;
import com.cyvetor.CyveTor.constant.ThemeConstant;
import com.cyvetor.CyveTor.pages.setting.SettingActivity;
import com.cyvetor.CyveTor.theme.BookTheme;
import com.cyvetor.CyveTor.theme.BookThemeContext;
import com.cyvetor.CyveTor.util.Util;

import java.util.ArrayList;
import java.util.List;

/**
 * Book setting dialog of BaniBookActivity and SahibBookActivity
 */

public class BookSettingDialog extends Dialog {
    /**
     * When true, the roman and en buttons, switches and labels are never created and stay null.
     */
    private boolean isGurmukhi;
    private View view;
    private TextView titleView;
    /**
     * Local copy of the theme. It is read again from BookThemeContext after each size or theme
     * save, so the next step starts from the saved values.
     */
    private BookTheme theme;
    private LinearLayout buttonGroup;
    /**
     * Filled in the same order as ThemeConstant.BG; onThemeButtonClick depends on index i meaning
     * the same entry in both.
     */
    private List<Button> themeButtons;
    private LinearLayout smallFontGroup;
    private LinearLayout largeFontGroup;
    private LinearLayout lanGroup;

    private Button gurmukhiSmallFontButton;
    private Button gurmukhiLargeFontButton;
    private Button romanSmallFontButton;
    private Button romanLargeFontButton;
    private Button enSmallFontButton;
    private Button enLargeFontButton;

    private Switch gurmukhiSwitch;
    private TextView gurmukhiSwitchText;
    private Switch romanSwitch;
    private TextView romanSwitchText;
    private Switch enSwitch;
    private TextView enSwitchText;

    private Button moreButton;

    public BookSettingDialog(Context context, boolean isGurmukhi) {
        super(context);
        this.isGurmukhi = isGurmukhi;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    /**
     * Inflate views
     */
    private void init() {
        theme = BookThemeContext.getInstance().getTheme();
        view = getLayoutInflater().inflate(R.layout.view_book_setting, new FrameLayout(getContext()), true);
        setContentView(view);

        // Gives 60 per language row: three rows take 180, and the Gurmukhi-only mode takes 60. The
        // value is passed through Util.dip2px.
        int height = 180;
        if (isGurmukhi) {
            height = 60;
        }
        LinearLayout fontGroup = view.findViewById(R.id.fontGroup);
        fontGroup.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, Util.dip2px(getContext(), height)));
        titleView = findViewById(R.id.titleView);
        moreButton = findViewById(R.id.moreButton);
        moreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(getContext(), SettingActivity.class);
                getContext().startActivity(intent);
            }
        });
        // This order is required. initTheme uses the switches and labels made in initLanButtons,
        // and initGaps finds the gaps and font buttons made in initFontButtons. Calling initTheme
        // earlier would hit null fields.
        initThemeButtons();
        initFontButtons();
        initLanButtons();
        initMoreButton();
        initTheme();
    }

    /**
     * Init theme
     */
    private void initTheme() {
        // Also runs after each theme change, to recolour the dialog that is already open.
        view.setBackgroundColor(theme.getBackgroundColor());
        titleView.setTextColor(theme.getColor());
        moreButton.setBackgroundColor(theme.getBackgroundColor());
        moreButton.setTextColor(theme.getColor());
        initGaps();
        gurmukhiSwitchText.setTextColor(theme.getColor());
        if (!isGurmukhi) {
            // setChecked calls the listener attached in addLanButton whenever the state actually
            // changes, which saves the value again and sends a broadcast.
            romanSwitch.setChecked(theme.isRomanVisible());
            enSwitch.setChecked(theme.isEnVisible());

            romanSwitchText.setTextColor(theme.getColor());
            enSwitchText.setTextColor(theme.getColor());
            gurmukhiSwitch.setChecked(theme.isGurmukhiVisible());
        } else {
            // The switch starts unchecked, so this call fires its listener once: it saves Gurmukhi
            // as visible and broadcasts. Disabling the switch then stops the user turning it off.
            gurmukhiSwitch.setChecked(true);
            gurmukhiSwitch.setEnabled(false);
        }
    }

    /**
     * Init font buttons
     */
    private void initFontButtons() {
        // Builds each group as button, gap, button, gap, button, in the order Gurmukhi, Roman,
        // English. In Gurmukhi mode each group holds one button and no gaps.
        smallFontGroup = findViewById(R.id.smallFontGroup);
        gurmukhiSmallFontButton = addSmallFontButton();
        if (!isGurmukhi) {
            addFontGap(smallFontGroup);
            romanSmallFontButton = addSmallFontButton();
            addFontGap(smallFontGroup);
            enSmallFontButton = addSmallFontButton();
        }
        largeFontGroup = findViewById(R.id.largeFontGroup);
        gurmukhiLargeFontButton = addLargeFontButton();
        if (!isGurmukhi) {
            addFontGap(largeFontGroup);
            romanLargeFontButton = addLargeFontButton();
            addFontGap(largeFontGroup);
            enLargeFontButton = addLargeFontButton();
        }
    }

    /**
     * Add small font button
     *
     * @return button
     */
    private Button addSmallFontButton() {
        // Small "A" at text size 12, pushed to the right with 20 px of right padding. It sits in
        // the left group, facing the large button.
        Button button = new Button(getContext());
        button.setTextSize(12);
        initFontButton(button);
        button.setPadding(0, 0, 20, 0);
        button.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
        smallFontGroup.addView(button);
        return button;
    }

    /**
     * Add large font button
     *
     * @return Button
     */
    private Button addLargeFontButton() {
        // Large "A" at text size 25, pushed to the left with 20 px of left padding.
        Button button = new Button(getContext());
        button.setTextSize(25);
        initFontButton(button);
        button.setPadding(20, 0, 0, 0);
        button.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        largeFontGroup.addView(button);
        return button;
    }

    /**
     * Add font group gap
     *
     * @param parent layout the gap is added to
     */
    private void addFontGap(LinearLayout parent) {
        View gap = new View(getContext());
        // initGaps finds the gap by this description, so the text must match the string searched
        // for there.
        gap.setContentDescription("gap");
        int height = Util.dip2px(getContext(), 1);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height);
        gap.setLayoutParams(lp);
        gap.setBackgroundColor(theme.getGapColor());
        parent.addView(gap);
    }

    /**
     * Init font button
     *
     * @param button added button
     */
    private void initFontButton(Button button) {
        button.setText("A");
        // A height of 0 with weight 1 splits the group's height evenly between the buttons, while
        // the gaps keep a fixed height of 1.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0);
        lp.weight = 1;
        button.setLayoutParams(lp);
        // initGaps finds the button by this description to recolour it.
        button.setContentDescription("fontButton");
        button.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Acts on the press and not on a click, so each touch changes the size by exactly
                // 1, with no bound here. For example, a Gurmukhi size of 20 becomes 19 after one
                // touch of the small button. Returning true consumes every event, so no normal
                // click handling runs.
                if (MotionEvent.ACTION_DOWN == event.getAction()) {
                    v.setBackgroundColor(getContext().getResources().getColor(R.color.mountain_mist));
                    BookThemeContext btc = BookThemeContext.getInstance();
                    SharedPreferences sp = getContext().getSharedPreferences(BookConstant.STORE_NAME, Context.MODE_PRIVATE);
                    // Finds the touched button by identity. In Gurmukhi mode the roman and en
                    // fields are null and can never equal v.
                    if (v == gurmukhiSmallFontButton) {
                        btc.saveGurmukhiTextSize(sp, theme.getGurmukhiTextSize() - 1);
                    } else if (v == gurmukhiLargeFontButton) {
                        btc.saveGurmukhiTextSize(sp, theme.getGurmukhiTextSize() + 1);
                    } else if (v == romanSmallFontButton) {
                        btc.saveRomanTextSize(sp, theme.getRomanTextSize() - 1);
                    } else if (v == romanLargeFontButton) {
                        btc.saveRomanTextSize(sp, theme.getRomanTextSize() + 1);
                    } else if (v == enSmallFontButton) {
                        btc.saveEnTextSize(sp, theme.getEnTextSize() - 1);
                    } else if (v == enLargeFontButton) {
                        btc.saveEnTextSize(sp, theme.getEnTextSize() + 1);
                    }
                    // Read the theme again so the next touch steps from the size just saved.
                    theme = btc.getTheme();
                    sendThemeBroadcast();
                } else if (MotionEvent.ACTION_UP == event.getAction()) {
                    // Brings back the theme background that replaced the grey press highlight.
                    v.setBackgroundColor(theme.getBackgroundColor());
                }
                return true;
            }
        });
    }

    /**
     * Init language buttons
     */
    private void initLanButtons() {
        lanGroup = findViewById(R.id.lanGroup);
        // The label also acts as the key that addLanButton checks, so "Gurmukhi", "Roman" and
        // "English" must match the strings tested there.
        addLanButton("Gurmukhi");
        if (!isGurmukhi) {
            addLanButton("Roman");
            addLanButton("English");
        }
    }

    /**
     * Add language button
     *
     * @param text button text
     */
    private void addLanButton(String text) {
        // Each language gets a vertical column of equal weight, with its label above its switch.
        LinearLayout layout = new LinearLayout(getContext());
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0);
        lp.weight = 1;
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setLayoutParams(lp);
        layout.setPadding(20, 20, 20, 20);
        layout.setGravity(Gravity.CENTER);
        lanGroup.addView(layout);

        TextView textView = new TextView(getContext());
        textView.setGravity(Gravity.CENTER);
        textView.setText(text);
        layout.addView(textView);


        Switch aSwitch = new Switch(getContext());
        layout.addView(aSwitch, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, 0));

        // Captured by the listeners below; every switch writes to the same preferences file.
        BookThemeContext btc = BookThemeContext.getInstance();
        SharedPreferences sp = getContext().getSharedPreferences(BookConstant.STORE_NAME, Context.MODE_PRIVATE);
        // These assignments are how initTheme later reaches each switch and label. A label that
        // matches none of the branches produces a switch that saves nothing.
        if (text.equals("Gurmukhi")) {
            gurmukhiSwitchText = textView;
            gurmukhiSwitch = aSwitch;
            aSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    btc.saveGurmukhiVisible(sp, isChecked);
                    sendThemeBroadcast();
                }
            });
        } else if (text.equals("Roman")) {
            romanSwitchText = textView;
            romanSwitch = aSwitch;
            aSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    btc.saveRomanVisible(sp, isChecked);
                    sendThemeBroadcast();
                }
            });
        } else if (text.equals("English")) {
            enSwitchText = textView;
            enSwitch = aSwitch;
            aSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    btc.saveEnVisible(sp, isChecked);
                    sendThemeBroadcast();
                }
            });
        }
    }

    private void initThemeButtons() {
        buttonGroup = view.findViewById(R.id.themeButtonGroup);

        themeButtons = new ArrayList<>();
        // One round button per colour in ThemeConstant.BG, in array order.
        for (int bg : ThemeConstant.BG) {
            themeButtons.add(addThemeButton(bg));
        }
    }

    /**
     * Init more button
     */
    private void initMoreButton() {
        moreButton = findViewById(R.id.moreButton);
    }

    /**
     * Init color of gaps and font buttons
     */
    private void initGaps() {
        ArrayList<View> gaps = new ArrayList<>();
        // With FIND_VIEWS_WITH_CONTENT_DESCRIPTION, the search matches descriptions that contain
        // the text, ignoring case, anywhere inside view.
        view.findViewsWithText(gaps, "gap", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        for (int i = 0; i < gaps.size(); i++) {
            View v = gaps.get(i);
            v.setBackgroundColor(theme.getGapColor());
        }
        ArrayList<View> fontButtons = new ArrayList<>();
        view.findViewsWithText(fontButtons, "fontButton", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        for (int i = 0; i < fontButtons.size(); i++) {
            // The cast relies on only Buttons carrying a description that contains "fontButton".
            Button button = (Button) fontButtons.get(i);
            button.setBackgroundColor(theme.getBackgroundColor());
            button.setTextColor(theme.getColor());
        }
    }

    /**
     * Add theme button
     *
     * @param bg background color
     * @return theme button
     */
    private Button addThemeButton(final int bg) {
        Button button = new Button(getContext());
        // A 50-by-50 circle with a margin of 10 on each side, both passed through Util.dip2px.
        int height = Util.dip2px(getContext(), 50);
        int margin = Util.dip2px(getContext(), 10);
        final LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(height, height);
        lp.setMargins(margin, margin, margin, margin);
        button.setLayoutParams(lp);
        GradientDrawable background = new GradientDrawable();
        background.setShape(GradientDrawable.OVAL);
        background.setColor(bg);
        // The button whose colour equals the current theme's background gets a blue outline, and
        // the others get black.
        if (bg == theme.getBackgroundColor()) {
            background.setStroke(Util.dip2px(getContext(), 2), Color.parseColor("#0C6CD1"));
        } else {
            background.setStroke(Util.dip2px(getContext(), 2), Color.BLACK);
        }
        button.setBackground(background);
        buttonGroup.addView(button);
        button.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (MotionEvent.ACTION_DOWN == event.getAction()) {
                    // Acts when the finger goes down. Returning true consumes the event.
                    onThemeButtonClick(bg);
                }
                return true;
            }
        });
        return button;
    }

    /**
     * Change button background color when click one of the buttons, change theme sequently
     *
     * @param bg bg theme bg color
     */
    private void onThemeButtonClick(int bg) {
        // Walks ThemeConstant.BG and themeButtons together, by index. For example, touching the
        // button for BG[2] calls onThemeChange(2), outlines button 2 in blue and outlines the
        // others in black. If a colour appeared twice in BG, onThemeChange would run once for each
        // match.
        for (int i = 0; i < ThemeConstant.BG.length; i++) {
            // addThemeButton gives each button a GradientDrawable background, which is why this
            // cast holds.
            GradientDrawable background = (GradientDrawable) themeButtons.get(i).getBackground();
            if (bg == ThemeConstant.BG[i]) {
                onThemeChange(i);
                background.setStroke(Util.dip2px(getContext(), 2), Color.parseColor("#0C6CD1"));
            } else {
                background.setStroke(Util.dip2px(getContext(), 2), Color.BLACK);
            }
        }
    }

    /**
     * Save the selected theme, refresh the dialog and notify the theme change
     *
     * @param index index of the selected theme
     */
    private void onThemeChange(int index) {
        BookThemeContext btc = BookThemeContext.getInstance();
        // The theme is saved by its index in ThemeConstant.BG and not by its colour value.
        btc.saveTheme(getContext().getSharedPreferences(BookConstant.STORE_NAME, Context.MODE_PRIVATE), index);
        theme = btc.getTheme();
        initTheme();
        sendThemeBroadcast();
    }

    /**
     * Send theme change broadcast
     */
    private void sendThemeBroadcast() {
        Intent intent = new Intent();
        // The intent carries only the action, so receivers must reload the theme themselves.
        intent.setAction(ThemeConstant.THEME_BROADCAST);
        getContext().sendBroadcast(intent);
    }
}

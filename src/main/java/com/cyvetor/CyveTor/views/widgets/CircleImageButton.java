/*
 * A fragment that shows an image button with a caption, both taken from the arguments set by
 * newInstance. When attached, it uses its host activity as the click listener if that activity
 * implements OnButtonClickListener; otherwise taps do nothing. A tap reports the fragment's own
 * tag, so one activity can tell several of these buttons apart by the tags it gave them.
 */
package com.cyvetor.CyveTor.views.widgets;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.cyvetor.CyveTor.R;

/**
 * Circle image button
 */

public class CircleImageButton extends Fragment {
    /**
     * Argument keys shared by newInstance and init.
     */
    public static final String KEY_TEXT = "text";
    public static final String KEY_IMAGE = "image";

    private OnButtonClickListener listener;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_circle_image_button, container, false);
        init(v);
        return v;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The check allows hosts that do not listen: listener then stays null, and the null check
        // in onClick ignores taps.
        if (getActivity() instanceof OnButtonClickListener) {
            listener = (OnButtonClickListener) getActivity();
        }
    }

    public static CircleImageButton newInstance(String text, int imageId) {
        CircleImageButton cib = new CircleImageButton();
        Bundle bundle = new Bundle();
        bundle.putString(KEY_TEXT, text);
        bundle.putInt(KEY_IMAGE, imageId);
        cib.setArguments(bundle);
        return cib;
    }

    private void init(View v) {
        Bundle bundle = getArguments();
        ImageButton imageButton = v.findViewById(R.id.imageButton);
        // The arguments must come from newInstance, because getArguments is null otherwise.
        imageButton.setImageResource(bundle.getInt(KEY_IMAGE));
        imageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // getTag is null when the fragment was added without a tag.
                    listener.onClick(getTag());
                }
            }
        });
        TextView textView = v.findViewById(R.id.textView);
        textView.setText(bundle.getString(KEY_TEXT));
    }

    /**
     * Button click listener
     */
    public interface OnButtonClickListener {
        /**
         * tag is the tag the fragment was added with, and may be null.
         */
        void onClick(String tag);
    }
}

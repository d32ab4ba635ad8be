/*
 * Connects the activity's four view fields to the views in the inflated layout and routes clicks
 * on the next and get-code views to its onClick through debouncing listeners. The constructor
 * looks up required views in the source view, so it must run after the layout is set; a missing
 * view or one of the wrong type makes it throw. unbind nulls the fields, removes the listeners and
 * may be called only once.
 */
package com.zendeza.zhuyitai.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rengwuxian.materialedittext.MaterialEditText;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.view.PFLightTextView;

public class PhoneAndCodeActivity_ViewBinding implements Unbinder
{
    private PhoneAndCodeActivity target;

    private View textNextView;
    private View getCodeView;

    @UiThread
    public PhoneAndCodeActivity_ViewBinding(PhoneAndCodeActivity target)
    {
        // Uses the window's decor view as the root to search, which covers the whole activity
        // layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PhoneAndCodeActivity_ViewBinding(final PhoneAndCodeActivity target, View source)
    {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.text_next, "field 'textNext' and method 'onClick'");
        target.textNext = Utils.castView(view, R.id.text_next, "field 'textNext'", PFLightTextView.class);
        textNextView = view;
        // The debouncing listener drops rapid repeat clicks, so double taps do not trigger two
        // requests.
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.onClick(p0);
            }
        });
        target.editPhone = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'editPhone'", MaterialEditText.class);
        target.editCode = Utils.findRequiredViewAsType(source, R.id.edit_code, "field 'editCode'", MaterialEditText.class);
        view = Utils.findRequiredView(source, R.id.get_code, "field 'textGetCode' and method 'onClick'");
        target.textGetCode = Utils.castView(view, R.id.get_code, "field 'textGetCode'", PFLightTextView.class);
        getCodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind()
    {
        PhoneAndCodeActivity target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.textNext = null;
        target.editPhone = null;
        target.editCode = null;
        target.textGetCode = null;

        // The anonymous listeners capture the activity, so removing them drops the views'
        // reference to it.
        textNextView.setOnClickListener(null);
        textNextView = null;
        getCodeView.setOnClickListener(null);
        getCodeView = null;
    }
}

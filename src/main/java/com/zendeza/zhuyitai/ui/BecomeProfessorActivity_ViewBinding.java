/*
 * Binds a professor-application screen's views to BecomeProfessorActivity and routes clicks back
 * to it. The constructor looks up ten required views into the activity's fields, then attaches a
 * debounced listener to seven layouts, and each listener forwards the clicked view to
 * target.onClick(View), which tells the views apart. The instance keeps the activity and those
 * seven views so that unbind() can detach the listeners and null every field. Bind once when the
 * layout is ready, and call unbind() once, before the activity is discarded.
 */
package com.zendeza.zhuyitai.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.view.PFLightTextView;

public class BecomeProfessorActivity_ViewBinding implements Unbinder {

    /**
     * Activity whose fields are filled here. It is nulled in unbind(), which is how a second
     * unbind() call is detected.
     */
    private BecomeProfessorActivity target;
    /**
     * The seven clickable views are kept only so unbind() can remove their listeners. They are
     * never copied into the activity, because it only needs the click events, not the views.
     */
    private View expertAdvantageLayout;
    private View confirmButton;
    private View cityLayout;
    private View startTimeLayout;
    private View picLayout;
    private View specialityLayout;
    private View selfBriefLayout;

    @UiThread
    public BecomeProfessorActivity_ViewBinding(BecomeProfessorActivity target) {

        // Uses the window's decor view as the root, so every id below must be found somewhere in
        // the activity's whole view tree.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BecomeProfessorActivity_ViewBinding(final BecomeProfessorActivity target, View source) {
        this.target = target;
        View view;

        // Each lookup fails with an exception naming the field if the id is absent or the view has
        // a different type, so layout and field types must stay in step.
        target.textName = Utils.findRequiredViewAsType(source, R.id.text_name, "field 'textName'", EditText.class);
        target.textPhone = Utils.findRequiredViewAsType(source, R.id.text_phone, "field 'textPhone'", EditText.class);
        target.textCity = Utils.findRequiredViewAsType(source, R.id.text_city, "field 'textCity'", PFLightTextView.class);
        target.textCompany = Utils.findRequiredViewAsType(source, R.id.text_company, "field 'textCompany'", EditText.class);
        target.textJob = Utils.findRequiredViewAsType(source, R.id.text_job, "field 'textJob'", EditText.class);
        target.textStartTime = Utils.findRequiredViewAsType(source, R.id.text_start_time, "field 'textStartTime'", PFLightTextView.class);
        target.imagePublishNet = Utils.findRequiredViewAsType(source, R.id.image_publish_net, "field 'imagePublishNet'", SimpleDraweeView.class);
        target.imagePublishNative = Utils.findRequiredViewAsType(source, R.id.image_publish_native,"field 'imagePublishNative'", ImageView.class);
        target.textSpeciality = Utils.findRequiredViewAsType(source, R.id.text_speciality, "field 'textSpeciality'", PFLightTextView.class);
        target.textSelfBrief = Utils.findRequiredViewAsType(source, R.id.text_self_brief, "field 'textSelfBrief'", PFLightTextView.class);

        // All seven listeners call the same target.onClick(View) with the clicked view. Adding a
        // clickable layout means a new field, a block like this, and a matching detach in
        // unbind().
        view = Utils.findRequiredView(source, R.id.ll_expert_advantage, "method 'onClick'");
        expertAdvantageLayout = view;
        // Butter Knife's debouncing listener drops rapid repeat clicks, so a fast double tap
        // reaches onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
              target.onClick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.confirm, "method 'onClick'");
        confirmButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.layout_city, "method 'onClick'");
        cityLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.layout_start_time, "method 'onClick'");
        startTimeLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.layout_pic, "method 'onClick'");
        picLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.layout_speciality, "method 'onClick'");
        specialityLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.layout_self_brief, "method 'onClick'");
        selfBriefLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

    }

    @CallSuper
    @Override
    public void unbind() {
        BecomeProfessorActivity target = this.target;
        // A second unbind() throws instead of silently running again, because target is cleared on
        // the line below before any other work.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the activity's view fields lets the view tree be freed even if the activity
        // object lives on.
        target.textName = null;
        target.textPhone = null;
        target.textCity = null;
        target.textCompany = null;
        target.textJob = null;
        target.textStartTime = null;
        target.imagePublishNet = null;
        target.imagePublishNative = null;
        target.textSpeciality = null;
        target.textSelfBrief = null;

        // Each anonymous listener holds the target activity, so detaching them stops the views
        // from keeping the activity reachable.
        expertAdvantageLayout.setOnClickListener(null);
        expertAdvantageLayout = null;
        confirmButton.setOnClickListener(null);
        confirmButton = null;
        cityLayout.setOnClickListener(null);
        cityLayout = null;
        startTimeLayout.setOnClickListener(null);
        startTimeLayout = null;
        picLayout.setOnClickListener(null);
        picLayout = null;
        specialityLayout.setOnClickListener(null);
        specialityLayout = null;
        selfBriefLayout.setOnClickListener(null);
        selfBriefLayout = null;
    }
}

/*
 * Builds a row with an optional left icon, a title, a secondary text, a right arrow and a divider
 * line. It inflates its own layout, reads eleven styled attributes by index and applies them once
 * in initViews. Height and margins come in as plain floats treated as dp and converted with dp2px.
 * After construction, only the secondary text and the two text sizes can change, through the
 * public setters; every other attribute is fixed at inflation.
 */
package com.zendeza.zhuyitai.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.util.DisplayUtils;

public class CustomItem_Mine extends FrameLayout {
    private float arrowMarginRight;//箭头右边距
    private float containerHeight;//整体高度
    private int arrowResId;//箭头图片资源id
    private int backgroundColor;
    private int iconResId;//左边icon
    private boolean fakeBold;//是否加粗
    private String titleContent;//标题内容
    private float titleMarginLeft;//标题左边距
    private float lineMargin;//分割线左右边距
    private boolean lineVisible;//分割线是否显示
    private PFLightTextView titleView;
    /**
     * Secondary text from the attributes; a null or empty value leaves the layout's own text in
     * place.
     */
    private String todoContent;
    private PFLightTextView todoView;

    public CustomItem_Mine(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Attached to this view at once, so findViewById in initViews can find the inflated
        // children.
        LayoutInflater.from(context).inflate(R.layout.item_custom_mine, this, true);
        // Attributes are read by their position in the R.styleable.CustomItm_Mine array, so each
        // numeric index below must match that position.
        TypedArray tta = context.obtainStyledAttributes(attrs, R.styleable.CustomItm_Mine);
        fakeBold = tta.getBoolean(8, false);
        // -1 means no icon attribute was given, and initViews then hides the icon.
        iconResId = tta.getResourceId(3, -1);
        // The default is the same drawable that initViews compares against, so a missing attribute
        // leaves the layout's arrow untouched.
        arrowResId = tta.getResourceId(7, R.drawable.arrow_right_small);
        titleContent = tta.getString(9);
        todoContent = tta.getString(10);
        // These dimension attributes are read with getFloat as plain numbers and treated as dp
        // later. The defaults are a 44 dp row, 15 dp title and arrow margins, and a line margin of
        // 0.
        containerHeight = tta.getFloat(4, 44f);
        titleMarginLeft = tta.getFloat(1, 15f);
        arrowMarginRight = tta.getFloat(2, 15f);
        lineMargin = tta.getFloat(5, 0f);
        lineVisible = tta.getBoolean(6, true);
        // The background falls back to the white colour resource.
        backgroundColor = tta.getColor(0, ContextCompat.getColor(getContext(), R.color.white));
        initViews();
        // Recycled only after initViews; by then every value has been copied into fields, and
        // initViews never touches the array.
        tta.recycle();
    }

    private void initViews() {
        RelativeLayout mFlContainer = (RelativeLayout) findViewById(R.id.fl_container);
        ImageView mIconView = (ImageView) findViewById(R.id.iv);
        titleView = (PFLightTextView) findViewById(R.id.ptv_title);
        todoView = (PFLightTextView) findViewById(R.id.ptv_todo);
        ImageView mArrowView = (ImageView) findViewById(R.id.iv_next);
        View mLineView = findViewById(R.id.line);
        // Bold is applied to both texts only when requested; otherwise their paints keep whatever
        // the layout set.
        if (fakeBold) {
            titleView.getPaint().setFakeBoldText(fakeBold);
            todoView.getPaint().setFakeBoldText(fakeBold);
        }
        // The cast holds only if fl_container's parent is a FrameLayout; the height is changed in
        // place before the first layout pass.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mFlContainer.getLayoutParams();
        layoutParams.height = DisplayUtils.dp2px(getContext(), containerHeight);
        mFlContainer.setBackgroundColor(backgroundColor);
        if (iconResId != -1) {
            mIconView.setVisibility(VISIBLE);
            mIconView.setImageResource(iconResId);
        }else{
            mIconView.setVisibility(GONE);
        }
        // Only a non-default arrow replaces the image. For example, with no arrow attribute,
        // arrowResId equals arrow_right_small and the layout's image stays.
        if (arrowResId != R.drawable.arrow_right_small) {
            mArrowView.setImageResource(arrowResId);
        }
        RelativeLayout.LayoutParams ivLayoutParams = (RelativeLayout.LayoutParams) mArrowView
                .getLayoutParams();
        ivLayoutParams.rightMargin = DisplayUtils.dp2px(getContext(), arrowMarginRight);

        titleView.setText(titleContent);
        RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) titleView.getLayoutParams();
        layoutParams1.leftMargin = DisplayUtils.dp2px(getContext(), titleMarginLeft);
        if (!TextUtils.isEmpty(todoContent)) {
            todoView.setText(todoContent);
        }
        RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) mLineView.getLayoutParams();
        // The same margin is applied on both sides of the divider; with the default of 0, the line
        // gets no inset on either side.
        layoutParams2.leftMargin = DisplayUtils.dp2px(getContext(), lineMargin);
        layoutParams2.rightMargin = DisplayUtils.dp2px(getContext(), lineMargin);
        // The line is shown unless the attribute sets it to false.
        mLineView.setVisibility(lineVisible ? VISIBLE : GONE);
    }

    /**
     * Reads the current text from the view, so the result reflects setTodoText calls rather than
     * the original attribute value.
     */
    public String getTodoText() {
        return todoView.getText().toString();
    }

    /**
     * The int goes to TextView.setTextSize, which treats it as sp.
     */
    public void setTitleTextSize(int sp) {
        titleView.setTextSize(sp);
    }

    public void setTodoText(String text) {
        todoView.setText(text);
    }

    public void setTodoTextSize(int sp) {
        todoView.setTextSize(sp);
    }

}

/*
 * Shows a title, an information text, an icon and an icon caption in an inflated layout. Each has
 * a setter that stores the value in a field and also pushes it to the matching view. All three
 * constructors end in the three-argument one, which inflates the layout into this view and looks
 * up the child views, so the setters work as soon as construction returns.
 */
package com.zendeza.zhuyitai.view;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.zendeza.zhuyitai.R;

/*
专家信息自定义控件
 */
public class CustomItem_ProfessorInfo extends LinearLayout {

  private String title;
  private SpannableStringBuilder info;
  private String iconText;
  private int iconId;

  /**
   * Found once in initViews; the setters depend on these ids being present in the layout, and any
   * that are missing stay null.
   */
  private PFLightTextView titleView, infoView, iconTextView;
  private ImageView iconView;

  public CustomItem_ProfessorInfo(Context context) {
    this(context, null);
  }

  public CustomItem_ProfessorInfo(Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public CustomItem_ProfessorInfo(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    LayoutInflater.from(context).inflate(R.layout.item_professor_info, this, true);
    initViews();
  }

  private void initViews() {
    titleView = (PFLightTextView) findViewById(R.id.ptv_title);
    infoView = (PFLightTextView) findViewById(R.id.ptv_info);
    iconTextView = (PFLightTextView) findViewById(R.id.ptv_icon_text);
    iconView = (ImageView) findViewById(R.id.iv_icon);
  }

  public void setIconId(int iconId) {
    this.iconId = iconId;
    iconView.setImageResource(iconId);
  }

  public void setIconText(String iconText) {
    this.iconText = iconText;
    iconTextView.setText(iconText);
  }

  /**
   * Takes a SpannableStringBuilder so any styled spans in the info text are shown as given.
   */
  public void setInfo(SpannableStringBuilder info) {
    this.info = info;
    infoView.setText(info);
  }

  public void setTitle(String title) {
    this.title = title;
    titleView.setText(title);
  }


}

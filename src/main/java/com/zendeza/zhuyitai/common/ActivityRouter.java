/*
 * Turns a numeric page code plus optional id, tag and url strings into a screen launch on the
 * given Activity. There are three static entry points, and each is one switch over pageNo. A
 * matching case either builds an explicit Intent with string extras and calls startActivity, or
 * hands the id to a static start helper on the target screen. No state is kept between calls, so
 * the methods can be called in any order. The same number can mean different screens in different
 * methods: 4 opens the expert library in openPage but an expert detail page in openPageWithTabs.
 */
package com.zendeza.zhuyitai.common;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.ui.ActiveDetailActivity;
import com.zendeza.zhuyitai.ui.ActiveListActivity;
import com.zendeza.zhuyitai.ui.ConstructActivity;
import com.zendeza.zhuyitai.ui.CourseWareActivity;
import com.zendeza.zhuyitai.ui.DesignToolActivity;
import com.zendeza.zhuyitai.ui.DesignToolImagesActivity;
import com.zendeza.zhuyitai.ui.H5Activity;
import com.zendeza.zhuyitai.ui.InfoDetailActivity;
import com.zendeza.zhuyitai.ui.InfoH5Activity;
import com.zendeza.zhuyitai.ui.InfoImagesActivity;
import com.zendeza.zhuyitai.ui.InfoInterviewActivity;
import com.zendeza.zhuyitai.ui.MainActivity;
import com.zendeza.zhuyitai.ui.MemberIntroActivity;
import com.zendeza.zhuyitai.ui.OperationActivity;
import com.zendeza.zhuyitai.ui.ProfessorDetailActivity;
import com.zendeza.zhuyitai.ui.ProfessorLibraryActivity;
import com.zendeza.zhuyitai.ui.RoomPlanDetailActivity;
import com.zendeza.zhuyitai.ui.RoomPlanListActivity;
import com.zendeza.zhuyitai.ui.SearchResultActivity;
import com.zendeza.zhuyitai.ui.ServiceDetailActivity;
import com.zendeza.zhuyitai.ui.ServiceListActivity;
import com.zendeza.zhuyitai.ui.StandardDetailActivity;
import com.zendeza.zhuyitai.ui.StandardListActivity;
import com.zendeza.zhuyitai.ui.SupplierDetailActivity;
import com.zendeza.zhuyitai.ui.SupplierListActivity;
import com.zendeza.zhuyitai.ui.TopicListActivity;

/**
 * Holds no fields; every method is static, and each call depends only on its arguments.
 */
public class ActivityRouter {
    /**
     * Chooses the screen from pageNo and uses only the arguments that case needs. Codes with no
     * case of their own fall to the web-page branch, so openPage(a, 42, null, null, null, someUrl)
     * opens H5Activity when someUrl is non-empty and does nothing when it is empty.
     */
    public static void openPage(Activity activity, int pageNo, String id, String infoTag, String infoFlag, String url) {
        switch (pageNo){
            // Opens an info article. A null or empty id skips the whole case, so nothing opens.
            case 1: {
                if (!TextUtils.isEmpty(id)) {
                    // infoTag is tested before infoFlag, so tags 5 to 8 win even when infoFlag is
                    // "1". For example, infoTag "6" with infoFlag "1" opens InfoImagesActivity.
                    // Comparing from the literal side keeps a null infoTag from throwing.
                    if ("5".equals(infoTag)) {
                        Intent intent = new Intent(activity, InfoInterviewActivity.class);
                        intent.putExtra("infoId", id);
                        // The "menu_back" extra is added in the tag 5, tag 6, flag "1" and
                        // fallback branches; the tag 7 and tag 8 branches leave it out.
                        intent.putExtra("menu_back", "info");
                        activity.startActivity(intent);
                    } else if ("6".equals(infoTag)) {
                        Intent intent = new Intent(activity, InfoImagesActivity.class);
                        intent.putExtra("infoId", id);
                        intent.putExtra("menu_back", "info");
                        activity.startActivity(intent);
                    } else if ("7".equals(infoTag)) {
                        Intent intent = new Intent(activity, DesignToolImagesActivity.class);
                        intent.putExtra("infoId", id);
                        activity.startActivity(intent);
                    } else if ("8".equals(infoTag)) {
                        Intent intent = new Intent(activity, StandardDetailActivity.class);
                        intent.putExtra("infoId", id);
                        activity.startActivity(intent);
                    } else if ("1".equals(infoFlag)) {
                        Intent intent = new Intent(activity, InfoDetailActivity.class);
                        intent.putExtra("infoId", id);
                        intent.putExtra("menu_back", "info");
                        activity.startActivity(intent);
                    } else {
                        Intent intent = new Intent(activity, InfoH5Activity.class);
                        intent.putExtra("infoId", id);
                        intent.putExtra("menu_back", "info");
                        activity.startActivity(intent);
                    }
                }
            }
            break;

            // Expert detail, keyed by "expertId"; an empty id opens nothing.
            case 2: {
                if (!TextUtils.isEmpty(id)) {
                    Intent intent = new Intent(activity, ProfessorDetailActivity.class);
                    intent.putExtra("expertId", id);
                    activity.startActivity(intent);
                }
            }
            break;

            // Service detail, keyed by "service_id"; an empty id opens nothing.
            case 3: {
                if (!TextUtils.isEmpty(id)) {
                    Intent intent = new Intent(activity, ServiceDetailActivity.class);
                    intent.putExtra("service_id", id);
                    activity.startActivity(intent);
                }
            }
            break;

            // Cases 4, 5, 7 and 8 open list-style screens and ignore id, infoTag, infoFlag and
            // url.
            case 4: {
                Intent intent = new Intent(activity, ProfessorLibraryActivity.class);
                activity.startActivity(intent);
            }
            break;

            case 5: {
                Intent intent = new Intent(activity, ServiceListActivity.class);
                activity.startActivity(intent);
            }
            break;

            case 7: {
                Intent intent = new Intent(activity, ActiveListActivity.class);
                activity.startActivity(intent);
            }
            break;

            case 8: {
                Intent intent = new Intent(activity, ConstructActivity.class);
                activity.startActivity(intent);
            }
            break;

            // Unlike cases 2 and 3, the id goes into "activeId" without an emptiness check, so a
            // null or empty id still starts ActiveDetailActivity.
            case 9: {
                activity.startActivity(new Intent(activity, ActiveDetailActivity.class).putExtra("activeId", id));
            }
            break;

            // Opens url in H5Activity with an empty toolbar title and the "share" marker; the
            // default branch builds the same Intent.
            case 99: {
                if (!TextUtils.isEmpty(url)) {
                    Intent intent = new Intent(activity, H5Activity.class);
                    intent.putExtra("h5_url", url);
                    intent.putExtra("toolbar_title", "");
                    intent.putExtra("has_share", "share");
                    activity.startActivity(intent);
                }
            }
            break;

            // Code 11 has its own empty case, so it opens nothing even when url is set, unlike
            // codes that reach default.
            case 11:
            break;

            // Delegates to RoomPlanDetailActivity.start4 with the id and a fixed label string; no
            // emptiness check is made on id here.
            case 15: {
                RoomPlanDetailActivity.start4(activity, id, "Banner链接");
            }
            break;

            // Case order inside a switch does not matter; 15 sits before 12 without changing which
            // branch a code reaches.
            case 12: {
                Intent intent = new Intent(activity, SupplierListActivity.class);
                activity.startActivity(intent);
            }
            break;

            // Supplier detail through the target's static start helper, again without an emptiness
            // check on id.
            case 13: {
                SupplierDetailActivity.start(activity, id);
            }
            break;

            case 14: {
                activity.startActivity(new Intent(activity, RoomPlanListActivity.class));
            }
            break;

            case 16: {
                activity.startActivity(new Intent(activity, CourseWareActivity.class));
            }
            break;

            // The seven-digit codes 2002001 to 2002004 and 2009101 open tool, list and member
            // screens with no extras. They are handled the same way in all three methods.
            case 2002001: {
                activity.startActivity(new Intent(activity, DesignToolActivity.class));
            }
            break;

            case 2002002: {
                activity.startActivity(new Intent(activity, OperationActivity.class));
            }
            break;

            case 2002003: {
                activity.startActivity(new Intent(activity, StandardListActivity.class));
            }
            break;

            case 2002004: {
                activity.startActivity(new Intent(activity, TopicListActivity.class));
            }
            break;

            case 2009101: {
                activity.startActivity(new Intent(activity, MemberIntroActivity.class));
            }
            break;

            // URL fallback for every code without a case. An unknown code with an empty url opens
            // nothing.
            default: {
                if (!TextUtils.isEmpty(url)) {
                    Intent intent = new Intent(activity, H5Activity.class);
                    intent.putExtra("h5_url", url);
                    intent.putExtra("toolbar_title", "");
                    intent.putExtra("has_share", "share");
                    activity.startActivity(intent);
                }
            }
            break;
        }
    }

    /**
     * Uses its own numbering and a different parameter order: url comes before infoTag, and there
     * is no infoFlag. All of these are Strings, so swapping url and infoTag still compiles but
     * routes wrongly. Codes without a case open nothing; there is no URL fallback.
     */
    public static void openPageWithTabs(Activity activity, int pageNo, String id, String url, String infoTag, String tagId, String tagName) {
        switch (pageNo){
            // Here infoTag alone picks the article screen: "1" opens InfoDetailActivity and any
            // other tag outside 5 to 8, for example "3", opens InfoH5Activity. No branch adds
            // "menu_back".
            case 1: {
                if (!TextUtils.isEmpty(id)) {
                    if ("5".equals(infoTag)) {
                        Intent intent = new Intent(activity, InfoInterviewActivity.class);
                        intent.putExtra("infoId", id);
                        activity.startActivity(intent);
                    } else if ("6".equals(infoTag)) {
                        Intent intent = new Intent(activity, InfoImagesActivity.class);
                        intent.putExtra("infoId", id);
                        activity.startActivity(intent);
                    } else if ("7".equals(infoTag)) {
                        Intent intent = new Intent(activity, DesignToolImagesActivity.class);
                        intent.putExtra("infoId", id);
                        activity.startActivity(intent);
                    } else if ("8".equals(infoTag)) {
                        Intent intent = new Intent(activity, StandardDetailActivity.class);
                        intent.putExtra("infoId", id);
                        activity.startActivity(intent);
                    } else if ("1".equals(infoTag)) {
                        Intent intent = new Intent(activity, InfoDetailActivity.class);
                        intent.putExtra("infoId", id);
                        activity.startActivity(intent);
                    } else {
                        Intent intent = new Intent(activity, InfoH5Activity.class);
                        intent.putExtra("infoId", id);
                        activity.startActivity(intent);
                    }
                }
            }
            break;

            // In this numbering, 4 is expert detail and 5 is service detail; both need a non-empty
            // id.
            case 4: {
                if (!TextUtils.isEmpty(id)) {
                    Intent intent = new Intent(activity, ProfessorDetailActivity.class);
                    intent.putExtra("expertId", id);
                    activity.startActivity(intent);
                }
            }
            break;

            case 5: {
                if (!TextUtils.isEmpty(id)) {
                    Intent intent = new Intent(activity, ServiceDetailActivity.class);
                    intent.putExtra("service_id", id);
                    activity.startActivity(intent);
                }
            }
            break;

            // Supplier detail is code 6 here and is guarded by an id check, while openPage's code
            // 13 calls the same helper unguarded.
            case 6: {
                if (!TextUtils.isEmpty(id)) {
                    SupplierDetailActivity.start(activity, id);
                }
            }
            break;

            // Unlike case 9 in the other two methods, this one needs a non-empty id before it
            // opens ActiveDetailActivity.
            case 9: {
                if (!TextUtils.isEmpty(id)) {
                    Intent intent = new Intent(activity, ActiveDetailActivity.class);
                    intent.putExtra("activeId", id);
                    activity.startActivity(intent);
                }
            }
            break;

            // Room plan detail is code 22 here, with the same label as code 15 elsewhere, and it
            // needs a non-empty id.
            case 22: {
                if (!TextUtils.isEmpty(id)) {
                    RoomPlanDetailActivity.start4(activity, id, "Banner链接");
                }
            }
            break;

            case 99: {
                if (!TextUtils.isEmpty(url)) {
                    Intent intent = new Intent(activity, H5Activity.class);
                    intent.putExtra("h5_url", url);
                    intent.putExtra("toolbar_title", "");
                    intent.putExtra("has_share", "share");
                    activity.startActivity(intent);
                }
            }
            break;

            // Tag search needs both tagId and tagName to be non-empty; if either is missing,
            // nothing opens. The search type is always "3".
            case 101: {
                if (!TextUtils.isEmpty(tagId) && !TextUtils.isEmpty(tagName)) {
                    Intent intent = new Intent(activity, SearchResultActivity.class);
                    intent.putExtra("search_tag_id", tagId);
                    intent.putExtra("search_tag", tagName);
                    intent.putExtra("search_type", "3");
                    activity.startActivity(intent);
                }
            }
            break;

            // Returns to MainActivity with the home tab id in "main_activity_checked".
            // FLAG_ACTIVITY_CLEAR_TOP finishes any activities above an existing MainActivity in
            // the task. setFlags replaces, rather than adds to, the Intent's flags.
            case 2001000: {
                Intent intent = new Intent(activity, MainActivity.class);
                intent.putExtra("main_activity_checked", R.id.tab_main);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                activity.startActivity(intent);
            }
            break;

            // Same as the home case, but selects the info tab.
            case 2002000: {
                Intent intent = new Intent(activity, MainActivity.class);
                intent.putExtra("main_activity_checked", R.id.tab_info);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                activity.startActivity(intent);
            }
            break;

            case 2002001: {
                activity.startActivity(new Intent(activity, DesignToolActivity.class));
            }
            break;

            case 2002002: {
                activity.startActivity(new Intent(activity, OperationActivity.class));
            }
            break;

            case 2002003: {
                activity.startActivity(new Intent(activity, StandardListActivity.class));
            }
            break;

            case 2002004: {
                activity.startActivity(new Intent(activity, TopicListActivity.class));
            }
            break;

            // Codes 2003000 to 2008000 open the same list screens as openPage's codes 4, 5, 7, 12,
            // 14 and 8, in that order.
            case 2003000: {
                activity.startActivity(new Intent(activity, ProfessorLibraryActivity.class));
            }
            break;

            case 2004000: {
                activity.startActivity(new Intent(activity, ServiceListActivity.class));
            }
            break;

            case 2005000: {
                activity.startActivity(new Intent(activity, ActiveListActivity.class));
            }
            break;

            case 2006000: {
                activity.startActivity(new Intent(activity, SupplierListActivity.class));
            }
            break;

            case 2007000: {
                activity.startActivity(new Intent(activity, RoomPlanListActivity.class));
            }
            break;

            case 2008000: {
                activity.startActivity(new Intent(activity, ConstructActivity.class));
            }
            break;

            case 2009101: {
                activity.startActivity(new Intent(activity, MemberIntroActivity.class));
            }
            break;

            // Unknown codes, including openPage's small codes such as 2, 3 or 13, open nothing
            // here.
            default:
            break;
        }
    }

    /**
     * Takes the same parameters and codes as openPage, with three differences: no "menu_back"
     * extras, no case 11, and a default that opens nothing. For example, code 42 with a url opens
     * H5Activity through openPage but nothing through this method.
     */
    public static void openPageSimple(Activity activity, int pageNo, String id, String infoTag, String infoFlag, String url) {
        switch (pageNo){
            // Same tag-then-flag selection as openPage's case 1; only the extras differ.
            case 1: {
                if (!TextUtils.isEmpty(id)) {
                    if ("5".equals(infoTag)) {
                        Intent intent = new Intent(activity, InfoInterviewActivity.class);
                        intent.putExtra("infoId", id);
                        activity.startActivity(intent);
                    } else if ("6".equals(infoTag)) {
                        Intent intent = new Intent(activity, InfoImagesActivity.class);
                        intent.putExtra("infoId", id);
                        activity.startActivity(intent);
                    } else if ("7".equals(infoTag)) {
                        Intent intent = new Intent(activity, DesignToolImagesActivity.class);
                        intent.putExtra("infoId", id);
                        activity.startActivity(intent);
                    } else if ("8".equals(infoTag)) {
                        Intent intent = new Intent(activity, StandardDetailActivity.class);
                        intent.putExtra("infoId", id);
                        activity.startActivity(intent);
                    } else if ("1".equals(infoFlag)) {
                        Intent intent = new Intent(activity, InfoDetailActivity.class);
                        intent.putExtra("infoId", id);
                        activity.startActivity(intent);
                    } else {
                        Intent intent = new Intent(activity, InfoH5Activity.class);
                        intent.putExtra("infoId", id);
                        activity.startActivity(intent);
                    }
                }
            }
            break;

            case 2: {
                if (!TextUtils.isEmpty(id)) {
                    Intent intent = new Intent(activity, ProfessorDetailActivity.class);
                    intent.putExtra("expertId", id);
                    activity.startActivity(intent);
                }
            }
            break;

            case 3: {
                if (!TextUtils.isEmpty(id)) {
                    Intent intent = new Intent(activity, ServiceDetailActivity.class);
                    intent.putExtra("service_id", id);
                    activity.startActivity(intent);
                }
            }
            break;

            case 4: {
                Intent intent = new Intent(activity, ProfessorLibraryActivity.class);
                activity.startActivity(intent);
            }
            break;

            case 5: {
                Intent intent = new Intent(activity, ServiceListActivity.class);
                activity.startActivity(intent);
            }
            break;

            case 7: {
                Intent intent = new Intent(activity, ActiveListActivity.class);
                activity.startActivity(intent);
            }
            break;

            case 8: {
                Intent intent = new Intent(activity, ConstructActivity.class);
                activity.startActivity(intent);
            }
            break;

            // As in openPage, the id is passed without an emptiness check.
            case 9: {
                activity.startActivity(new Intent(activity, ActiveDetailActivity.class).putExtra("activeId", id));
            }
            break;

            case 99: {
                if (!TextUtils.isEmpty(url)) {
                    Intent intent = new Intent(activity, H5Activity.class);
                    intent.putExtra("h5_url", url);
                    intent.putExtra("toolbar_title", "");
                    intent.putExtra("has_share", "share");
                    activity.startActivity(intent);
                }
            }
            break;

            case 14: {
                activity.startActivity(new Intent(activity, RoomPlanListActivity.class));
            }
            break;

            // start4 receives the id unchecked, exactly as in openPage.
            case 15: {
                RoomPlanDetailActivity.start4(activity, id, "Banner链接");
            }
            break;

            case 16: {
                activity.startActivity(new Intent(activity, CourseWareActivity.class));
            }
            break;

            case 12: {
                activity.startActivity(new Intent(activity, SupplierListActivity.class));
            }
            break;

            // The supplier detail helper receives the id unchecked.
            case 13: {
                SupplierDetailActivity.start(activity, id);
            }
            break;

            case 2002001: {
                activity.startActivity(new Intent(activity, DesignToolActivity.class));
            }
            break;

            case 2002002: {
                activity.startActivity(new Intent(activity, OperationActivity.class));
            }
            break;

            case 2002003: {
                activity.startActivity(new Intent(activity, StandardListActivity.class));
            }
            break;

            case 2002004: {
                activity.startActivity(new Intent(activity, TopicListActivity.class));
            }
            break;

            case 2009101: {
                activity.startActivity(new Intent(activity, MemberIntroActivity.class));
            }
            break;
            
            // No URL fallback; url is read only by case 99 in this method.
            default:
                break;
        }
    }
}

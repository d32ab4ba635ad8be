/*
 * Fixed endpoint addresses for publishing info, uploading video and fetching commended users.
 */
package com.zendeza.zhuyitai.util;

public class ApiUrls {
    public static final String publishSaveUrl = "http://app2.example/app/info/addInfo.action";
    public static final String uploadVideoUrl = "http://api.example/app/video/uploadVideo.action";
    public static final String commendUsersUrl = "http://api.example/app/news/commendUsers.action";
}

/*
 * These are server address constants. Every URL here is LIVE plus a path, so changing LIVE moves
 * them all.
 */
package com.evvevia.util;

public interface Constants {
    String LIVE = "https://school.example/";
    String BASE_URL = LIVE + "school/site/";
    String url = LIVE + "school/app/app/loginType";
    String student_url = LIVE + "school/user/user/dashboard/";
    String teacher_url = LIVE + "school/admin/admin/dashboard/";
    String parent_url = LIVE + "school/parent/parents/dashboard/";
}

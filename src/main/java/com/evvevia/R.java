package com.evvevia;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class R {
  private R() {}

  public static final class color {
    private color() {}

    public static final int black = 0x7f050021;
    public static final int colorAccent = 0x7f050033;
    public static final int colorPrimary = 0x7f050034;
    public static final int colorPrimaryDark = 0x7f050035;
    public static final int purple_200 = 0x7f05024e;
    public static final int purple_500 = 0x7f05024f;
    public static final int purple_700 = 0x7f050250;
    public static final int teal_200 = 0x7f05025e;
    public static final int teal_700 = 0x7f05025f;
    public static final int white = 0x7f050265;
  }

  public static final class drawable {
    private drawable() {}

    public static final int bg = 0x7f070058;
    public static final int continue_one = 0x7f070074;
    public static final int continue_two = 0x7f070075;
    public static final int gyanoiday = 0x7f07007d;
    public static final int ic_launcher_background = 0x7f070080;
    public static final int ic_launcher_foreground = 0x7f070081;
    public static final int logo = 0x7f07008a;
    public static final int no_wifi = 0x7f0700a8;
  }

  public static final class id {
    private id() {}

    public static final int const_no_internet = 0x7f080087;
    public static final int imageView2 = 0x7f0800e3;
    public static final int imgContinue = 0x7f0800e4;
    public static final int imgLogo = 0x7f0800e5;
    public static final int parent_layout = 0x7f080159;
    public static final int webview = 0x7f0801ec;
  }

  public static final class layout {
    private layout() {}

    public static final int activity_splash = 0x7f0b001c;
    public static final int activity_webview = 0x7f0b001d;
    public static final int no_internet = 0x7f0b005e;
  }

  public static final class mipmap {
    private mipmap() {}

    public static final int ic_launcher = 0x7f0d0000;
    public static final int ic_launcher_round = 0x7f0d0001;
  }

  public static final class string {
    private string() {}

    public static final int app_name = 0x7f100024;
    public static final int default_web_client_id = 0x7f100040;
    public static final int gcm_defaultSenderId = 0x7f100049;
    public static final int google_api_key = 0x7f10004a;
    public static final int google_app_id = 0x7f10004b;
    public static final int google_crash_reporting_api_key = 0x7f10004c;
    public static final int google_storage_bucket = 0x7f10004d;
    public static final int no_internet_message = 0x7f1000a6;
    public static final int project_id = 0x7f1000b1;
  }

  public static final class style {
    private style() {}

    public static final int AppTheme = 0x7f110008;
  }
}

package com.lanlatix.frame.debug;

public final class R {
  private R() {
  }

  public static final class attr {
    public static int fill = 2130969186;

    private attr() {
    }
  }

  public static final class color {
    public static int color_7F000000 = 2131099788;

    public static int color_80EC4747 = 2131099801;

    public static int color_FFFFFFFF = 2131100424;

    private color() {
    }
  }

  public static final class drawable {
    public static int ic_float_check_info_close = 2131231424;

    public static int ic_float_check_info_next = 2131231425;

    public static int ic_float_check_info_pre = 2131231426;

    public static int sh_float_check_info_bg = 2131231680;

    private drawable() {
    }
  }

  public static final class id {
    public static int activity = 2131361881;

    public static int close = 2131362025;

    public static int desc = 2131362084;

    public static int fragment = 2131362233;

    public static int id = 2131362278;

    public static int kit_app_content_view_id = 2131362363;

    public static int kit_content_view_id = 2131362364;

    public static int kit_float_icon = 2131362365;

    public static int kit_view_border_id = 2131362366;

    public static int ll_container = 2131362390;

    public static int name = 2131362475;

    public static int next = 2131362490;

    public static int position = 2131362538;

    public static int pre = 2131362540;

    public static int rect_view = 2131362579;

    public static int rl_next = 2131362595;

    public static int rl_pre = 2131362596;

    public static int tv_cpu = 2131362793;

    public static int tv_fps = 2131362799;

    public static int tv_net = 2131362820;

    public static int tv_ram = 2131362823;

    public static int tv_thread = 2131362834;

    private id() {
    }
  }

  public static final class layout {
    public static int view_float_check = 2131558678;

    public static int view_float_check_draw = 2131558679;

    public static int view_float_check_info = 2131558680;

    public static int view_float_icon = 2131558681;

    private layout() {
    }
  }

  public static final class string {
    public static int float_kit_check_info_activity = 2131821097;

    public static int float_kit_check_info_class = 2131821098;

    public static int float_kit_check_info_desc = 2131821099;

    public static int float_kit_check_info_fragment = 2131821100;

    public static int float_kit_check_info_id = 2131821101;

    public static int float_kit_check_info_margin = 2131821102;

    public static int float_kit_check_info_padding = 2131821103;

    public static int float_kit_check_info_size = 2131821104;

    public static int float_kit_check_info_text_color = 2131821105;

    public static int float_kit_check_info_text_size = 2131821106;

    private string() {
    }
  }

  public static final class styleable {
    public static int[] LayoutBorderView = new int[] {
      2130969186
    };

    public static int LayoutBorderView_fill;

    private styleable() {
    }
  }
}

package com.lanlatix.frame.dot;

public final class R {
  private R() {
  }

  public static final class attr {
    /**
     * 圆角半径
     */
    public static int corner_radius = 2130969023;

    /**
     * 圆点颜色
     */
    public static int dot_color = 2130969073;

    /**
     * 小红点背景
     */
    public static int dot_normal_bg = 2130969074;

    /**
     * 圆点大小
     */
    public static int dot_size = 2130969075;

    /**
     * 带文本的大红点背景
     */
    public static int dot_text_bg = 2130969076;

    private attr() {
    }
  }

  public static final class color {
    public static int dot_color = 2131100563;

    private color() {
    }
  }

  public static final class drawable {
    public static int red_dot_bg = 2131231659;

    public static int red_dot_ic = 2131231660;

    private drawable() {
    }
  }

  public static final class styleable {
    public static int DotView_corner_radius = 0x00000000;

    public static int DotView_dot_color = 0x00000001;

    public static int DotView_dot_normal_bg = 0x00000002;

    public static int DotView_dot_size = 0x00000003;

    public static int DotView_dot_text_bg = 0x00000004;

    public static int[] DotView = new int[] {
      2130969023, 2130969073, 2130969074, 2130969075, 2130969076
    };

    private styleable() {
    }
  }
}

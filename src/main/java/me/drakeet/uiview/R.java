package me.drakeet.uiview;

public final class R {

  private R() {
  }

  public static final class styleable {

    public static final int UIButton_alpha_pressed = 0;

    public static final int UIButton_color_pressed = 1;

    public static final int UIButton_color_unpressed = 2;

    public static final int UIButton_radius = 3;

    public static final int UIButton_ripple_alpha = 4;

    public static final int UIButton_ripple_color = 5;

    public static final int UIButton_ripple_duration = 6;

    public static final int UIButton_shape_type = 7;

    public static final int[] UIButton = {
            2130968616, 2130968720, 2130968721, 2130968996, 2130969009, 2130969010, 2130969011,
            2130969034
    };

    private styleable() {
    }
  }

  public static final class style {

    public static final int UIButton = 2131755406;

    private style() {
    }
  }

  public static final class id {

    public static final int rectangle = 2131296765;

    public static final int round = 2131296788;

    private id() {
    }
  }

  public static final class dimen {

    public static final int ui_radius = 2131165425;

    private dimen() {
    }
  }

  public static final class color {

    public static final int color_pressed = 2131099694;

    public static final int ripple_color = 2131099806;

    public static final int transparent = 2131099825;

    private color() {
    }
  }

  public static final class attr {

    public static final int alpha_pressed = 2130968616;

    public static final int color_pressed = 2130968720;

    public static final int color_unpressed = 2130968721;

    public static final int radius = 2130968996;

    public static final int ripple_alpha = 2130969009;

    public static final int ripple_color = 2130969010;

    public static final int ripple_duration = 2130969011;

    public static final int shape_type = 2130969034;

    private attr() {
    }
  }
}

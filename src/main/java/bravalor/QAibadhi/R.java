package bravalor.QAibadhi;

public final class R {
  private R() {}

  public static final class color {
    private color() {}

    public static int black = 2131034145;
    public static int colorPrimary = 2131034158;
    public static int color_bg = 2131034159;
    public static int ic_launcher_background = 2131034208;
    public static int textPrimary_color = 2131034923;
    public static int textPrimary_color_red = 2131034924;
    public static int white = 2131034927;
  }

  public static final class drawable {
    private drawable() {}

    public static int abc_item_background_holo_dark = 2131165259;
    public static int abc_item_background_holo_light = 2131165260;
    public static int authoricon = 2131165304;
    public static int authoricon_noti = 2131165305;
    public static int background_answer = 2131165308;
    public static int background_question = 2131165309;
    public static int baseline_chevron_right_24 = 2131165310;
    public static int baseline_close_24 = 2131165311;
    public static int baseline_search_24 = 2131165312;
    public static int baseline_search_off_24 = 2131165313;
    public static int baseline_skip_next_24 = 2131165314;
    public static int btn_info = 2131165319;
    public static int button_about = 2131165324;
    public static int button_favorite = 2131165325;
    public static int button_list = 2131165326;
    public static int button_more = 2131165327;
    public static int buttons_rounded_style_primary = 2131165328;
    public static int buttons_rounded_style_white = 2131165329;
    public static int common_bg = 2131165330;
    public static int ic_advertising = 2131165336;
    public static int ic_copy = 2131165340;
    public static int ic_launcher_background = 2131165342;
    public static int ic_launcher_foreground = 2131165343;
    public static int ic_notification_colored = 2131165351;
    public static int ic_share = 2131165353;
    public static int ic_skip = 2131165354;
    public static int ic_star_off = 2131165355;
    public static int ic_star_on = 2131165356;
    public static int item = 2131165357;
    public static int item_question = 2131165358;
    public static int officalbackground = 2131165437;
    public static int outline_arrow_back_ios_24 = 2131165438;
    public static int tab_layout_indicator = 2131165439;
  }

  public static final class font {
    private font() {}

    public static int arabic_kufi = 2131230720;
    public static int font_uthmanic = 2131230721;
    public static int uthmanic_hafs_v22 = 2131230723;
  }

  public static final class id {
    private id() {}

    public static int aaa = 2131296270;
    public static int appBar = 2131296339;
    public static int app_setts_content = 2131296340;
    public static int app_setts_go_premium = 2131296341;
    public static int app_setts_notifications = 2131296342;
    public static int app_setts_notifications_to_email_toggle = 2131296343;
    public static int app_setts_notifications_toggle = 2131296344;
    public static int app_setts_stop_ads = 2131296345;
    public static int background_item = 2131296353;
    public static int bbb = 2131296356;
    public static int btn_copy = 2131296366;
    public static int btn_favorite = 2131296367;
    public static int btn_share = 2131296368;
    public static int button_about = 2131296370;
    public static int button_favorite = 2131296371;
    public static int button_list = 2131296372;
    public static int button_more = 2131296373;
    public static int currentItemText = 2131296408;
    public static int des_layout = 2131296420;
    public static int des_link_email = 2131296421;
    public static int dialog_title = 2131296428;
    public static int dialog_title_content = 2131296429;
    public static int editTextSearch = 2131296451;
    public static int firstItemButton = 2131296467;
    public static int imageView = 2131296501;
    public static int imageView2 = 2131296502;
    public static int imageView3 = 2131296503;
    public static int imageView4 = 2131296504;
    public static int imageView5 = 2131296505;
    public static int imageView6 = 2131296506;
    public static int lastItemButton = 2131296518;
    public static int nextItemButton = 2131296628;
    public static int previousItemButton = 2131296672;
    public static int recyclerViewBooks = 2131296678;
    public static int recyclerViewFavorites = 2131296679;
    public static int recyclerViewQuestions = 2131296680;
    public static int recyclerViewSearch = 2131296681;
    public static int setts_Email = 2131296713;
    public static int setts_Email_til = 2131296714;
    public static int setts_change_btn = 2131296715;
    public static int setts_change_txt = 2131296716;
    public static int setts_loader = 2131296717;
    public static int tabMain = 2131296756;
    public static int tempText = 2131296771;
    public static int textView = 2131296779;
    public static int textView2 = 2131296780;
    public static int textView3 = 2131296781;
    public static int textView4 = 2131296782;
    public static int textView5 = 2131296783;
    public static int textView6 = 2131296784;
    public static int textView7 = 2131296785;
    public static int textView8 = 2131296786;
    public static int title = 2131296797;
    public static int title_answer = 2131296799;
    public static int title_question = 2131296800;
    public static int txtAnswer = 2131296814;
    public static int txtDescription = 2131296815;
    public static int txtName = 2131296816;
    public static int txtQuestion = 2131296817;
    public static int txtTitle = 2131296818;
    public static int view = 2131296826;
    public static int view2 = 2131296827;
  }

  public static final class layout {
    private layout() {}

    public static int activity_about_app = 2131492892;
    public static int activity_favorites = 2131492893;
    public static int activity_info = 2131492894;
    public static int activity_list1 = 2131492895;
    public static int activity_list2 = 2131492896;
    public static int activity_main = 2131492897;
    public static int activity_settings = 2131492898;
    public static int dialog_update_usr_info = 2131492915;
    public static int item_book = 2131492916;
    public static int item_chapter = 2131492917;
    public static int item_favorite = 2131492918;
    public static int item_question_answer = 2131492919;
    public static int item_search = 2131492920;
  }

  public static final class mipmap {
    private mipmap() {}

    public static int ic_launcher = 2131623936;
    public static int ic_launcher_foreground = 2131623937;
    public static int ic_launcher_round = 2131623938;
  }

  public static final class string {
    private string() {}

    public static int app_name = 2131755036;
    public static int current_item_text = 2131755048;
  }

  public static final class style {
    private style() {}

    public static int AppTheme_AppBarOverlay = 2131820555;
    public static int Base_Theme_سجفيالإباضيةوالصلاة = 2131820665;
    public static int EditTextHintsTheme = 2131820836;
    public static int EditTextHintsTheme_Error = 2131820837;
    public static int SwitchCompatStyle = 2131820951;
    public static int Tabs_TextAppearance = 2131820952;
    public static int Theme_سجفيالإباضيةوالصلاة = 2131821175;
  }

  public static final class xml {
    private xml() {}

    public static int backup_rules = 2131951616;
    public static int data_extraction_rules = 2131951617;
  }
}

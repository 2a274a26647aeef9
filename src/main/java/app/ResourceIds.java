/*
 * Holds one int identifier per name as static final fields, with values that rise by one in the
 * character-code order of the names, from ALT at 2131361792 to zero_corner_chip at 2131362531, so
 * no two names share a value. Most fields carry an inline constant initialiser that the compiler
 * may copy into other classes. The rest are blank finals that the static block at the end fills
 * in, in the same name order. Nothing is computed or shared beyond these values, and the only
 * runtime step is that the static block runs once, when the class is first initialised.
 */
package app;

/**
 * Declared final so it cannot be subclassed. Every member is static, so an instance would carry no
 * state and all reads go through the class name. The one-apart, name-ordered numbering holds only
 * while each value stays distinct and in step with the sort order of its name.
 */
public final class ResourceIds {
  /**
   * The lowest value in the table. Capital letters have smaller character codes than the
   * underscore and lower-case letters, so ALT through TOP_START take 2131361792 to 2131361801
   * ahead of every lower-case name. TOP_START plus one, 2131361802, is the value abl_farm_status
   * receives in the static block.
   */
  public static final int ALT = 2131361792;

  public static final int BOTTOM_END = 2131361793;

  public static final int BOTTOM_START = 2131361794;

  public static final int CTRL = 2131361795;

  public static final int FUNCTION = 2131361796;

  public static final int META = 2131361797;

  public static final int SHIFT = 2131361798;

  public static final int SYM = 2131361799;

  public static final int TOP_END = 2131361800;

  public static final int TOP_START = 2131361801;

  /**
   * Declared without a value, so Java requires the static block to assign it exactly once; the
   * class does not compile if that assignment is dropped or repeated. Its value, 2131361802, fills
   * the slot between TOP_START and accessibility_action_clickable_span and keeps the sequence
   * unbroken.
   */
  public static final int abl_farm_status;

  public static final int accessibility_action_clickable_span = 2131361803;

  /**
   * The suffixes sort as text, not as numbers: after _0 and _1 come _10 to _19, then _2, _20 to
   * _29, _3, _30, _31, and only then _4 to _9. So _2 is 2131361816, twelve above _0 at 2131361804,
   * and _3 is 2131361827. Adding the suffix number to _0's value gives the right field only for 0
   * and 1.
   */
  public static final int accessibility_custom_action_0 = 2131361804;

  public static final int accessibility_custom_action_1 = 2131361805;

  public static final int accessibility_custom_action_10 = 2131361806;

  public static final int accessibility_custom_action_11 = 2131361807;

  public static final int accessibility_custom_action_12 = 2131361808;

  public static final int accessibility_custom_action_13 = 2131361809;

  public static final int accessibility_custom_action_14 = 2131361810;

  public static final int accessibility_custom_action_15 = 2131361811;

  public static final int accessibility_custom_action_16 = 2131361812;

  public static final int accessibility_custom_action_17 = 2131361813;

  public static final int accessibility_custom_action_18 = 2131361814;

  public static final int accessibility_custom_action_19 = 2131361815;

  public static final int accessibility_custom_action_2 = 2131361816;

  public static final int accessibility_custom_action_20 = 2131361817;

  public static final int accessibility_custom_action_21 = 2131361818;

  public static final int accessibility_custom_action_22 = 2131361819;

  public static final int accessibility_custom_action_23 = 2131361820;

  public static final int accessibility_custom_action_24 = 2131361821;

  public static final int accessibility_custom_action_25 = 2131361822;

  public static final int accessibility_custom_action_26 = 2131361823;

  public static final int accessibility_custom_action_27 = 2131361824;

  public static final int accessibility_custom_action_28 = 2131361825;

  public static final int accessibility_custom_action_29 = 2131361826;

  public static final int accessibility_custom_action_3 = 2131361827;

  public static final int accessibility_custom_action_30 = 2131361828;

  public static final int accessibility_custom_action_31 = 2131361829;

  public static final int accessibility_custom_action_4 = 2131361830;

  public static final int accessibility_custom_action_5 = 2131361831;

  public static final int accessibility_custom_action_6 = 2131361832;

  public static final int accessibility_custom_action_7 = 2131361833;

  public static final int accessibility_custom_action_8 = 2131361834;

  public static final int accessibility_custom_action_9 = 2131361835;

  /**
   * A blank final like abl_farm_status, and therefore not a compile-time constant. Another class
   * cannot use it as a switch case label or an annotation argument, because both require a
   * constant expression. The inline fields around it, such as action0, can be used in those
   * places.
   */
  public static final int accountBlockedButton;

  public static final int action0 = 2131361837;

  public static final int action_bar = 2131361838;

  public static final int action_bar_activity_content = 2131361839;

  public static final int action_bar_container = 2131361840;

  public static final int action_bar_root = 2131361841;

  public static final int action_bar_spinner = 2131361842;

  public static final int action_bar_subtitle = 2131361843;

  public static final int action_bar_title = 2131361844;

  public static final int action_container = 2131361845;

  public static final int action_context_bar = 2131361846;

  public static final int action_divider = 2131361847;

  public static final int action_image = 2131361848;

  public static final int action_menu_divider = 2131361849;

  public static final int action_menu_presenter = 2131361850;

  public static final int action_mode_bar = 2131361851;

  public static final int action_mode_bar_stub = 2131361852;

  public static final int action_mode_close_button = 2131361853;

  public static final int action_text = 2131361854;

  public static final int actions = 2131361855;

  /**
   * The capital W has a smaller code than the underscore in activity_chooser_view_content. So the
   * two activityWallet fields take 2131361856 and 2131361857 from the static block, and
   * activity_chooser_view_content follows inline at 2131361858.
   */
  public static final int activityWalletConstraints;

  public static final int activityWalletPinConstraints;

  public static final int activity_chooser_view_content = 2131361858;

  public static final int add = 2131361859;

  public static final int adjust_height = 2131361860;

  public static final int adjust_width = 2131361861;

  public static final int alertTitle = 2131361862;

  public static final int all = 2131361863;

  public static final int always = 2131361864;

  public static final int async = 2131361865;

  /**
   * The auth_ group mixes both forms. auth_agree and auth_email are blank finals. auth_email_error
   * and auth_email_input carry the inline values 2131361868 and 2131361869. The eight fields from
   * auth_error to auth_warning are blank again and get 2131361870 to 2131361877. A name sorts
   * before any longer name it prefixes, which is why auth_email precedes auth_email_error.
   */
  public static final int auth_agree;

  public static final int auth_email;

  public static final int auth_email_error = 2131361868;

  public static final int auth_email_input = 2131361869;

  public static final int auth_error;

  public static final int auth_overlay;

  public static final int auth_password;

  public static final int auth_password_error;

  public static final int auth_password_input;

  public static final int auth_progress;

  public static final int auth_sign_in;

  public static final int auth_warning;

  public static final int auto = 2131361878;

  /**
   * Gets 2131361879 in the static block, one below back_image_view, because a name that prefixes
   * another sorts first.
   */
  public static final int back;

  public static final int back_image_view = 2131361880;

  public static final int balanceLoad = 2131361881;

  public static final int barrier = 2131361882;

  public static final int beginning = 2131361883;

  public static final int blocking = 2131361884;

  public static final int bottom = 2131361885;

  /**
   * Starts a run of thirty blank finals, btn_action_info_banner to btn_yes_sign_smart_contract,
   * assigned 2131361886 to 2131361915 one apart in the static block. bottom at 2131361885 and
   * buttonHolder at 2131361916 bound the run on either side.
   */
  public static final int btn_action_info_banner;

  public static final int btn_action_smart_contract;

  public static final int btn_action_stub;

  public static final int btn_cancel_incorrect_private_key;

  public static final int btn_cancel_logout;

  public static final int btn_cancel_sign_smart_contract;

  public static final int btn_confirm_otp_confirmation;

  public static final int btn_continue_sign_smart_contract_details;

  public static final int btn_get_profit;

  public static final int btn_import_enter_transport_pin;

  public static final int btn_logout_action_stub;

  public static final int btn_logout_packs;

  public static final int btn_logout_set_main_wallet;

  public static final int btn_logout_wallet_import;

  public static final int btn_negative_confirmation;

  public static final int btn_next_action_tutorial;

  public static final int btn_next_wallet_import;

  public static final int btn_no_confirm_transaction;

  public static final int btn_no_set_biometric_login;

  public static final int btn_ok_logout;

  public static final int btn_ok_oauth_error;

  public static final int btn_ok_transaction_completed;

  public static final int btn_ok_tx_account_info;

  public static final int btn_positive_confirmation;

  public static final int btn_previous_action_tutorial;

  public static final int btn_scan_qr_wallet_import;

  public static final int btn_upgrade_farm_status;

  public static final int btn_yes_confirm_transaction;

  public static final int btn_yes_set_biometric_login;

  public static final int btn_yes_sign_smart_contract;

  public static final int buttonHolder = 2131361916;

  public static final int buttonPanel = 2131361917;

  public static final int cancel_action = 2131361918;

  public static final int cancel_button = 2131361919;

  public static final int cardView = 2131361920;

  public static final int cardView2 = 2131361921;

  public static final int center = 2131361922;

  public static final int center_horizontal = 2131361923;

  public static final int center_vertical = 2131361924;

  public static final int chains = 2131361925;

  public static final int checkbox = 2131361926;

  /**
   * checkbox sorts before checkboxMinting, checkboxReceived and checkboxSent, which take
   * 2131361927 to 2131361929 from the static block. checked comes after them at 2131361930 because
   * b precedes e as the sixth character.
   */
  public static final int checkboxMinting;

  public static final int checkboxReceived;

  public static final int checkboxSent;

  public static final int checked = 2131361930;

  public static final int chip = 2131361931;

  /**
   * chip, chip1, chip2 and chip3 run from 2131361931 to 2131361934, so chipN equals chip plus N
   * for N from 1 to 3. chip_group follows at 2131361935 because digits have smaller codes than the
   * underscore.
   */
  public static final int chip1 = 2131361932;

  public static final int chip2 = 2131361933;

  public static final int chip3 = 2131361934;

  public static final int chip_group = 2131361935;

  public static final int chronometer = 2131361936;

  public static final int cl_footer_farm_status = 2131361937;

  public static final int cl_footer_item_tutorial = 2131361938;

  public static final int cl_no_contracts_smart_contracts;

  public static final int cl_root_enter_transport_pin = 2131361940;

  public static final int cl_root_farm_status;

  public static final int cl_root_receive_plc;

  public static final int cl_top_info_farm_status = 2131361943;

  public static final int clear_text = 2131361944;

  public static final int clip_horizontal = 2131361945;

  public static final int clip_vertical = 2131361946;

  /**
   * Blank final at 2131361947, between the inline clip_vertical and codingProgress.
   */
  public static final int codingGroup;

  public static final int codingProgress = 2131361948;

  public static final int codingTitle = 2131361949;

  public static final int collapseActionView = 2131361950;

  public static final int confirm_button = 2131361951;

  public static final int confirm_checkbox;

  public static final int confirm_pin_view;

  public static final int constraintLayout = 2131361954;

  public static final int contactIcon = 2131361955;

  public static final int contactUsCenterMessage = 2131361956;

  public static final int contactUsCenterText = 2131361957;

  public static final int contactUsOverlay;

  public static final int contactUsProgress;

  public static final int contactUsUserMessage;

  public static final int container = 2131361961;

  public static final int content = 2131361962;

  public static final int contentPanel = 2131361963;

  public static final int content_frame_layout = 2131361964;

  public static final int coordinator = 2131361965;

  /**
   * From here to create_wallet_pin_confirm, the ten fields are blank finals taking 2131361966 to
   * 2131361975. create_wallet_pin_confirm_layout breaks the run with an inline 2131361976.
   * create_wallet_pin_input and create_wallet_pin_input_layout then return to the static block at
   * 2131361977 and 2131361978.
   */
  public static final int count_down_timer_otp_confirmation;

  public static final int createWallet;

  public static final int createWalletPinNotMatch;

  public static final int create_pin_edit;

  public static final int create_pin_error;

  public static final int create_pin_keyboard;

  public static final int create_pin_view;

  public static final int create_wallet_back;

  public static final int create_wallet_generate;

  public static final int create_wallet_pin_confirm;

  public static final int create_wallet_pin_confirm_layout = 2131361976;

  public static final int create_wallet_pin_input;

  public static final int create_wallet_pin_input_layout;

  public static final int create_wallet_title = 2131361979;

  public static final int custom = 2131361980;

  public static final int customPanel = 2131361981;

  public static final int custom_elements_linear = 2131361982;

  public static final int cut = 2131361983;

  public static final int dark = 2131361984;

  public static final int date_picker_actions = 2131361985;

  public static final int decor_content_parent = 2131361986;

  public static final int default_activity_button = 2131361987;

  public static final int design_bottom_sheet = 2131361988;

  public static final int design_menu_item_action_area = 2131361989;

  public static final int design_menu_item_action_area_stub = 2131361990;

  public static final int design_menu_item_text = 2131361991;

  public static final int design_navigation_view = 2131361992;

  public static final int dialog_button = 2131361993;

  public static final int dialog_description = 2131361994;

  public static final int dialog_icon = 2131361995;

  public static final int dialog_negative = 2131361996;

  public static final int dialog_positive = 2131361997;

  public static final int dialog_title = 2131361998;

  public static final int dimensions = 2131361999;

  public static final int direct = 2131362000;

  public static final int disableHome = 2131362001;

  public static final int dropdown_menu = 2131362002;

  public static final int edit_query = 2131362003;

  /**
   * The only blank final between edit_query and end, at 2131362004.
   */
  public static final int emptyListGroup;

  public static final int end = 2131362005;

  public static final int end_padder = 2131362006;

  public static final int enterAlways = 2131362007;

  public static final int enterAlwaysCollapsed = 2131362008;

  /**
   * These four use the same suffixes as the create_pin_ group. Together with the three et_ fields
   * below them, they take 2131362009 to 2131362015 from the static block.
   */
  public static final int enter_pin_edit;

  public static final int enter_pin_error;

  public static final int enter_pin_keyboard;

  public static final int enter_pin_view;

  public static final int et_amount_receive_plc;

  public static final int et_otp_confirmation;

  public static final int et_pin_enter_transport;

  public static final int exitUntilCollapsed = 2131362016;

  public static final int expand_activities_button = 2131362017;

  public static final int expanded_menu = 2131362018;

  public static final int fade = 2131362019;

  public static final int fill = 2131362020;

  public static final int fill_horizontal = 2131362021;

  public static final int fill_vertical = 2131362022;

  public static final int filled = 2131362023;

  public static final int filterBar = 2131362024;

  /**
   * The filter names interleave the two forms by sort order. filterBar is inline at 2131362024,
   * and filterCustom, filterMonth and filterReset are blank at 2131362025 to 2131362027.
   * filterSelectText, filterSpinner and filterTitle are inline, and filterToday, filterWeek and
   * filterYear are blank at 2131362031 to 2131362033.
   */
  public static final int filterCustom;

  public static final int filterMonth;

  public static final int filterReset;

  public static final int filterSelectText = 2131362028;

  public static final int filterSpinner = 2131362029;

  public static final int filterTitle = 2131362030;

  public static final int filterToday;

  public static final int filterWeek;

  public static final int filterYear;

  public static final int fingerprint_description = 2131362034;

  public static final int fingerprint_error = 2131362035;

  public static final int fingerprint_icon = 2131362036;

  public static final int fingerprint_subtitle = 2131362037;

  /**
   * Blank final at 2131362038, between fingerprint_subtitle and fitToContents.
   */
  public static final int finish_btn;

  public static final int fitToContents = 2131362039;

  public static final int fixed = 2131362040;

  public static final int fl_fragment_container = 2131362041;

  public static final int flash_check_box = 2131362042;

  public static final int floating = 2131362043;

  public static final int forever = 2131362044;

  public static final int fragment_container_settings = 2131362045;

  public static final int fragment_container_view_tag = 2131362046;

  public static final int ghost_view = 2131362047;

  public static final int ghost_view_holder = 2131362048;

  public static final int gone = 2131362049;

  public static final int group_divider = 2131362050;

  /**
   * The two group_progress_ fields are blank at 2131362051 and 2131362052, between the inline
   * group_divider and groups.
   */
  public static final int group_progress_send_tx;

  public static final int group_progress_sign_smart_contract;

  public static final int groups = 2131362053;

  /**
   * guideline is 2131362054, and guideline3 to guideline5 follow at 2131362055 to 2131362057.
   * There is no guideline1 or guideline2, so guidelineN sits at guideline plus N minus 2, not plus
   * N.
   */
  public static final int guideline = 2131362054;

  public static final int guideline3 = 2131362055;

  public static final int guideline4 = 2131362056;

  public static final int guideline5 = 2131362057;

  public static final int headerTitle = 2131362058;

  public static final int hideable = 2131362059;

  public static final int home = 2131362060;

  public static final int homeAsUp = 2131362061;

  public static final int horizontal = 2131362062;

  /**
   * The three ic_ fields are blank finals at 2131362063 to 2131362065, and icon follows inline at
   * 2131362066.
   */
  public static final int ic_details_multi_values_widget;

  public static final int ic_expand_smart_contract;

  public static final int ic_minting_icon_tx_smart_contract;

  public static final int icon = 2131362066;

  public static final int icon_frame = 2131362067;

  public static final int icon_group = 2131362068;

  public static final int icon_only = 2131362069;

  public static final int ifRoom = 2131362070;

  public static final int image = 2131362071;

  /**
   * imageView10 to imageView12 sort between imageView and imageView2, so imageView is 2131362072,
   * imageView10 is 2131362073 and imageView2 is 2131362076. From imageView2 to imageView9 the
   * value is imageView plus N plus 2; for example, imageView9 is 2131362083.
   */
  public static final int imageView = 2131362072;

  public static final int imageView10 = 2131362073;

  public static final int imageView11 = 2131362074;

  public static final int imageView12 = 2131362075;

  public static final int imageView2 = 2131362076;

  public static final int imageView3 = 2131362077;

  public static final int imageView4 = 2131362078;

  public static final int imageView5 = 2131362079;

  public static final int imageView6 = 2131362080;

  public static final int imageView7 = 2131362081;

  public static final int imageView8 = 2131362082;

  public static final int imageView9 = 2131362083;

  /**
   * importWallet and importWalletView come before import_wallet_back because W sorts before the
   * underscore. All three are blank finals at 2131362084 to 2131362086.
   */
  public static final int importWallet;

  public static final int importWalletView;

  public static final int import_wallet_back;

  /**
   * Seventeen edit fields, ordered as text: edit1, edit10 to edit17, then edit2 to edit9. For N
   * from 2 to 9 the value is edit1 plus N plus 7, so import_wallet_edit2 is 2131362096 and
   * import_wallet_edit9 is 2131362103. For N from 10 to 17 it is edit1 plus N minus 9.
   */
  public static final int import_wallet_edit1 = 2131362087;

  public static final int import_wallet_edit10 = 2131362088;

  public static final int import_wallet_edit11 = 2131362089;

  public static final int import_wallet_edit12 = 2131362090;

  public static final int import_wallet_edit13 = 2131362091;

  public static final int import_wallet_edit14 = 2131362092;

  public static final int import_wallet_edit15 = 2131362093;

  public static final int import_wallet_edit16 = 2131362094;

  public static final int import_wallet_edit17 = 2131362095;

  public static final int import_wallet_edit2 = 2131362096;

  public static final int import_wallet_edit3 = 2131362097;

  public static final int import_wallet_edit4 = 2131362098;

  public static final int import_wallet_edit5 = 2131362099;

  public static final int import_wallet_edit6 = 2131362100;

  public static final int import_wallet_edit7 = 2131362101;

  public static final int import_wallet_edit8 = 2131362102;

  public static final int import_wallet_edit9 = 2131362103;

  public static final int include2 = 2131362104;

  public static final int include3 = 2131362105;

  public static final int info = 2131362106;

  public static final int info_banner_farm_status;

  public static final int invisible = 2131362108;

  public static final int italic = 2131362109;

  public static final int item_share = 2131362110;

  public static final int item_touch_helper_previous_elevation = 2131362111;

  /**
   * The seven iv_ fields are blank finals from 2131362112 to 2131362118. The inline keyboard at
   * 2131362119 sorts after them because k follows i.
   */
  public static final int iv_ic_smart_contract_state;

  public static final int iv_img_item_tutorial;

  public static final int iv_info_wallet_import;

  public static final int iv_logo_info_banner;

  public static final int iv_qr_receive_plc;

  public static final int iv_qr_wallet_created;

  public static final int iv_settings_dashboard;

  /**
   * Prefixes the keyboard_key_ names and so sorts first. The digit keys run from keyboard_key_0 at
   * 2131362120 to keyboard_key_9 at 2131362129, so keyboard_key_0 plus N is digit N for N from 0
   * to 9. keyboard_key_backspace and keyboard_key_done follow at 2131362130 and 2131362131 because
   * digits sort before letters.
   */
  public static final int keyboard = 2131362119;

  public static final int keyboard_key_0;

  public static final int keyboard_key_1;

  public static final int keyboard_key_2;

  public static final int keyboard_key_3;

  public static final int keyboard_key_4;

  public static final int keyboard_key_5;

  public static final int keyboard_key_6;

  public static final int keyboard_key_7;

  public static final int keyboard_key_8;

  public static final int keyboard_key_9;

  public static final int keyboard_key_backspace;

  public static final int keyboard_key_done;

  public static final int labeled = 2131362132;

  public static final int largeLabel = 2131362133;

  public static final int lbl_learn_more;

  public static final int left = 2131362135;

  public static final int light = 2131362136;

  public static final int line1 = 2131362137;

  public static final int line3 = 2131362138;

  public static final int listMode = 2131362139;

  public static final int list_item = 2131362140;

  /**
   * Blank final at 2131362141, between the inline list_item and the login keys.
   */
  public static final int ll_additional_info_smart_contract;

  /**
   * login_keyboard_key_0 to login_keyboard_key_9 take 2131362142 to 2131362151, one per digit in
   * order, so login_keyboard_key_0 plus N is digit N. This group has no backspace or done entries,
   * and masked at 2131362152 follows directly.
   */
  public static final int login_keyboard_key_0;

  public static final int login_keyboard_key_1;

  public static final int login_keyboard_key_2;

  public static final int login_keyboard_key_3;

  public static final int login_keyboard_key_4;

  public static final int login_keyboard_key_5;

  public static final int login_keyboard_key_6;

  public static final int login_keyboard_key_7;

  public static final int login_keyboard_key_8;

  public static final int login_keyboard_key_9;

  public static final int masked = 2131362152;

  public static final int maxLoadValue = 2131362153;

  public static final int media_actions = 2131362154;

  public static final int message = 2131362155;

  public static final int middle = 2131362156;

  public static final int mini = 2131362157;

  public static final int month_grid = 2131362158;

  public static final int month_navigation_bar = 2131362159;

  public static final int month_navigation_fragment_toggle = 2131362160;

  public static final int month_navigation_next = 2131362161;

  public static final int month_navigation_previous = 2131362162;

  public static final int month_title = 2131362163;

  /**
   * Every mtrl_ name carries an inline value, from 2131362164 to 2131362184. Any of them can
   * therefore appear as a switch case label or annotation argument in other code.
   */
  public static final int mtrl_calendar_day_selector_frame = 2131362164;

  public static final int mtrl_calendar_days_of_week = 2131362165;

  public static final int mtrl_calendar_frame = 2131362166;

  public static final int mtrl_calendar_main_pane = 2131362167;

  public static final int mtrl_calendar_months = 2131362168;

  public static final int mtrl_calendar_selection_frame = 2131362169;

  public static final int mtrl_calendar_text_input_frame = 2131362170;

  public static final int mtrl_calendar_year_selector_frame = 2131362171;

  public static final int mtrl_card_checked_layer_id = 2131362172;

  public static final int mtrl_child_content_container = 2131362173;

  public static final int mtrl_internal_children_alpha_tag = 2131362174;

  public static final int mtrl_motion_snapshot_view = 2131362175;

  public static final int mtrl_picker_fullscreen = 2131362176;

  public static final int mtrl_picker_header = 2131362177;

  public static final int mtrl_picker_header_selection_text = 2131362178;

  public static final int mtrl_picker_header_title_and_selection = 2131362179;

  public static final int mtrl_picker_header_toggle = 2131362180;

  public static final int mtrl_picker_text_input_date = 2131362181;

  public static final int mtrl_picker_text_input_range_end = 2131362182;

  public static final int mtrl_picker_text_input_range_start = 2131362183;

  public static final int mtrl_picker_title_text = 2131362184;

  public static final int multiply = 2131362185;

  public static final int navigation_header_container = 2131362186;

  public static final int never = 2131362187;

  public static final int noScroll = 2131362188;

  public static final int none = 2131362189;

  public static final int normal = 2131362190;

  public static final int notification_background = 2131362191;

  public static final int notification_main_column = 2131362192;

  public static final int notification_main_column_container = 2131362193;

  public static final int off = 2131362194;

  public static final int on = 2131362195;

  public static final int outline = 2131362196;

  /**
   * The pack_ names are all inline, from 2131362197 to 2131362211. pack_divider_1 to
   * pack_divider_5 are one apart, so pack_divider_N is pack_divider_1 plus N minus 1.
   */
  public static final int pack_available_for_minting = 2131362197;

  public static final int pack_content = 2131362198;

  public static final int pack_currency_amount = 2131362199;

  public static final int pack_daily_minting = 2131362200;

  public static final int pack_divider_1 = 2131362201;

  public static final int pack_divider_2 = 2131362202;

  public static final int pack_divider_3 = 2131362203;

  public static final int pack_divider_4 = 2131362204;

  public static final int pack_divider_5 = 2131362205;

  public static final int pack_duration = 2131362206;

  public static final int pack_header = 2131362207;

  public static final int pack_icon = 2131362208;

  public static final int pack_minting_rate = 2131362209;

  public static final int pack_rented_plc = 2131362210;

  public static final int pack_title = 2131362211;

  public static final int packed = 2131362212;

  public static final int parallax = 2131362213;

  public static final int parent = 2131362214;

  public static final int parentPanel = 2131362215;

  public static final int parent_matrix = 2131362216;

  public static final int password_layout = 2131362217;

  public static final int password_toggle = 2131362218;

  /**
   * The pb_ names alternate between forms. pb_amount_widget_value and pb_otp_confirmation are
   * blank finals at 2131362219 and 2131362222. pb_enter_transport_pin, pb_explorer,
   * pb_sign_send_tx and pb_sign_smart_contract are inline.
   */
  public static final int pb_amount_widget_value;

  public static final int pb_enter_transport_pin = 2131362220;

  public static final int pb_explorer = 2131362221;

  public static final int pb_otp_confirmation;

  public static final int pb_sign_send_tx = 2131362223;

  public static final int pb_sign_smart_contract = 2131362224;

  public static final int peekHeight = 2131362225;

  public static final int percent = 2131362226;

  public static final int pin = 2131362227;

  public static final int progressBar = 2131362228;

  public static final int progress_circular = 2131362229;

  public static final int progress_horizontal = 2131362230;

  public static final int radio = 2131362231;

  /**
   * A range_ name ending in _end is one above its base only when no other name sorts between them.
   * range_hours at 2131362256 and range_hours_end at 2131362257 are adjacent.
   * range_date_picker_month at 2131362244 and range_date_picker_month_end at 2131362247 are three
   * apart, because the two month_and_day names sort between them.
   */
  public static final int range_ampm_hitspace = 2131362232;

  public static final int range_ampm_hitspace_end = 2131362233;

  public static final int range_ampm_label = 2131362234;

  public static final int range_ampm_label_end = 2131362235;

  public static final int range_animator = 2131362236;

  public static final int range_animator_end = 2131362237;

  public static final int range_cancel = 2131362238;

  public static final int range_center_view = 2131362239;

  public static final int range_center_view_end = 2131362240;

  public static final int range_date_picker_day = 2131362241;

  public static final int range_date_picker_day_end = 2131362242;

  public static final int range_date_picker_header = 2131362243;

  public static final int range_date_picker_month = 2131362244;

  public static final int range_date_picker_month_and_day = 2131362245;

  public static final int range_date_picker_month_and_day_end = 2131362246;

  public static final int range_date_picker_month_end = 2131362247;

  public static final int range_date_picker_year = 2131362248;

  public static final int range_date_picker_year_end = 2131362249;

  public static final int range_day_picker_selected_date_layout = 2131362250;

  public static final int range_day_picker_selected_date_layout_end = 2131362251;

  public static final int range_done_background = 2131362252;

  public static final int range_end_date_group = 2131362253;

  public static final int range_hour_space = 2131362254;

  public static final int range_hour_space_end = 2131362255;

  public static final int range_hours = 2131362256;

  public static final int range_hours_end = 2131362257;

  public static final int range_minutes = 2131362258;

  public static final int range_minutes_end = 2131362259;

  public static final int range_minutes_space = 2131362260;

  public static final int range_minutes_space_end = 2131362261;

  public static final int range_month_text_view = 2131362262;

  public static final int range_ok = 2131362263;

  public static final int range_separator = 2131362264;

  public static final int range_separator_end = 2131362265;

  public static final int range_tabHost = 2131362266;

  public static final int range_time_display = 2131362267;

  public static final int range_time_display_background = 2131362268;

  public static final int range_time_display_background_end = 2131362269;

  public static final int range_time_display_end = 2131362270;

  public static final int range_time_picker = 2131362271;

  public static final int range_time_picker_dialog = 2131362272;

  public static final int range_time_picker_end = 2131362273;

  public static final int range_time_picker_header = 2131362274;

  public static final int range_time_picker_header_end = 2131362275;

  public static final int recycler_view = 2131362276;

  public static final int replenishText = 2131362277;

  public static final int right = 2131362278;

  public static final int right_icon = 2131362279;

  public static final int right_side = 2131362280;

  public static final int rl_filter_container_transactions = 2131362281;

  /**
   * Sits at 2131362282, between the inline rl_filter_container_transactions and rounded. The four
   * rv_ fields after row_index_key are blank finals at 2131362285 to 2131362288.
   */
  public static final int rl_transactions;

  public static final int rounded = 2131362283;

  public static final int row_index_key = 2131362284;

  public static final int rv_minting_txs_item_smart_contract;

  public static final int rv_multi_values_widget;

  public static final int rv_smart_contracts;

  public static final int rv_transactions;

  public static final int save_non_transition_alpha = 2131362289;

  public static final int save_overlay_view = 2131362290;

  public static final int scale = 2131362291;

  public static final int screen = 2131362292;

  public static final int scroll = 2131362293;

  public static final int scrollIndicatorDown = 2131362294;

  public static final int scrollIndicatorUp = 2131362295;

  public static final int scrollView = 2131362296;

  public static final int scrollable = 2131362297;

  public static final int search_badge = 2131362298;

  public static final int search_bar = 2131362299;

  public static final int search_button = 2131362300;

  public static final int search_close_btn = 2131362301;

  public static final int search_edit_frame = 2131362302;

  public static final int search_go_btn = 2131362303;

  public static final int search_mag_icon = 2131362304;

  public static final int search_plate = 2131362305;

  public static final int search_src_text = 2131362306;

  public static final int search_voice_btn = 2131362307;

  public static final int securitySubtitle = 2131362308;

  public static final int seekbar = 2131362309;

  public static final int seekbar_value = 2131362310;

  public static final int select_dialog_listview = 2131362311;

  public static final int selected = 2131362312;

  /**
   * sendMessage, setMainWalletButton and setMainWalletDescription are blank finals at 2131362313
   * to 2131362315. selected, at 2131362312, precedes them because l sorts before n and t.
   */
  public static final int sendMessage;

  public static final int setMainWalletButton;

  public static final int setMainWalletDescription;

  public static final int shortcut = 2131362316;

  public static final int showCustom = 2131362317;

  public static final int showHome = 2131362318;

  public static final int showTitle = 2131362319;

  public static final int skipCollapsed = 2131362320;

  public static final int slide = 2131362321;

  public static final int smallLabel = 2131362322;

  public static final int snackbar_action = 2131362323;

  public static final int snackbar_text = 2131362324;

  public static final int snap = 2131362325;

  public static final int snapMargins = 2131362326;

  public static final int spacer = 2131362327;

  public static final int spinner = 2131362328;

  public static final int spinnerBackground = 2131362329;

  public static final int spinnerCheck = 2131362330;

  public static final int split_action_bar = 2131362331;

  public static final int spread = 2131362332;

  public static final int spread_inside = 2131362333;

  public static final int src_atop = 2131362334;

  public static final int src_in = 2131362335;

  public static final int src_over = 2131362336;

  /**
   * At 2131362337, the only blank final between src_over and standard.
   */
  public static final int srl_farm_status;

  public static final int standard = 2131362338;

  public static final int start = 2131362339;

  public static final int start_date_group = 2131362340;

  public static final int status_bar_latest_event_content = 2131362341;

  public static final int stretch = 2131362342;

  public static final int submenuarrow = 2131362343;

  public static final int submit_area = 2131362344;

  public static final int sv_farm_status = 2131362345;

  public static final int switchWidget = 2131362346;

  /**
   * switchWidget precedes this name because W sorts before the underscore, giving 2131362346 and
   * 2131362347.
   */
  public static final int switch_privacy_policy_smart_contract;

  public static final int tab = 2131362348;

  public static final int tabMode = 2131362349;

  public static final int tag_accessibility_actions = 2131362350;

  public static final int tag_accessibility_clickable_spans = 2131362351;

  public static final int tag_accessibility_heading = 2131362352;

  public static final int tag_accessibility_pane_title = 2131362353;

  public static final int tag_screen_reader_focusable = 2131362354;

  public static final int tag_transition_group = 2131362355;

  public static final int tag_unhandled_key_event_manager = 2131362356;

  public static final int tag_unhandled_key_listeners = 2131362357;

  public static final int test_checkbox_android_button_tint = 2131362358;

  public static final int test_checkbox_app_button_tint = 2131362359;

  public static final int test_radiobutton_android_button_tint = 2131362360;

  public static final int test_radiobutton_app_button_tint = 2131362361;

  public static final int text = 2131362362;

  public static final int text2 = 2131362363;

  public static final int textEnd = 2131362364;

  public static final int textSpacerNoButtons = 2131362365;

  public static final int textSpacerNoTitle = 2131362366;

  public static final int textStart = 2131362367;

  /**
   * The textView names sort as text: textView, textView10, textView11, textView13 to textView18,
   * textView2, textView21 to textView25, then textView3 to textView9. There is no textView1,
   * textView12, textView19 or textView20, so no single offset formula maps the suffix to a value.
   * textView2 is 2131362377 and textView3 is 2131362383.
   */
  public static final int textView = 2131362368;

  public static final int textView10 = 2131362369;

  public static final int textView11 = 2131362370;

  public static final int textView13 = 2131362371;

  public static final int textView14 = 2131362372;

  public static final int textView15 = 2131362373;

  public static final int textView16 = 2131362374;

  public static final int textView17 = 2131362375;

  public static final int textView18 = 2131362376;

  public static final int textView2 = 2131362377;

  public static final int textView21 = 2131362378;

  public static final int textView22 = 2131362379;

  public static final int textView23 = 2131362380;

  public static final int textView24 = 2131362381;

  public static final int textView25 = 2131362382;

  public static final int textView3 = 2131362383;

  public static final int textView4 = 2131362384;

  public static final int textView5 = 2131362385;

  public static final int textView6 = 2131362386;

  public static final int textView7 = 2131362387;

  public static final int textView8 = 2131362388;

  public static final int textView9 = 2131362389;

  public static final int text_input_end_icon = 2131362390;

  public static final int text_input_start_icon = 2131362391;

  public static final int textinput_counter = 2131362392;

  public static final int textinput_error = 2131362393;

  public static final int textinput_helper_text = 2131362394;

  public static final int textinput_placeholder = 2131362395;

  public static final int textinput_prefix_text = 2131362396;

  public static final int textinput_suffix_text = 2131362397;

  public static final int til_pin_enter_transport = 2131362398;

  public static final int time = 2131362399;

  /**
   * Blank final at 2131362400, between the inline time and title. The three names after
   * title_template, which are tl_dashboard, tl_tutorial and toolbar, are blank finals at
   * 2131362404 to 2131362406.
   */
  public static final int timer_farm_status;

  public static final int title = 2131362401;

  public static final int titleDividerNoCustom = 2131362402;

  public static final int title_template = 2131362403;

  public static final int tl_dashboard;

  public static final int tl_tutorial;

  public static final int toolbar;

  public static final int top = 2131362407;

  public static final int topPanel = 2131362408;

  public static final int touch_outside = 2131362409;

  /**
   * The transaction names are all inline, from 2131362410 to 2131362427, each spelled as it
   * stands. Code that switches on these ids can therefore use them as case labels.
   */
  public static final int transactionAction = 2131362410;

  public static final int transactionAmmount = 2131362411;

  public static final int transactionBackground = 2131362412;

  public static final int transactionBar = 2131362413;

  public static final int transactionCollapse = 2131362414;

  public static final int transactionConfirmPercantage = 2131362415;

  public static final int transactionConfirmed = 2131362416;

  public static final int transactionEmpty = 2131362417;

  public static final int transactionEmptySubtitle1 = 2131362418;

  public static final int transactionEmptyTitle = 2131362419;

  public static final int transactionExpand = 2131362420;

  public static final int transactionExpandedAddress = 2131362421;

  public static final int transactionExpandedAddressTitle = 2131362422;

  public static final int transactionExpandedFee = 2131362423;

  public static final int transactionExpandedFeeTitle = 2131362424;

  public static final int transactionImage = 2131362425;

  public static final int transactionPassedTime = 2131362426;

  public static final int transactionPin = 2131362427;

  /**
   * The transfer names mix both forms. transferAmountForTransfer and transferAvailableBalance are
   * blank at 2131362428 and 2131362429, and transferAvailableTitle is inline at 2131362430.
   * transferButton and transferMainWalletAddress are blank at 2131362431 and 2131362432, and the
   * four transfer_ names with underscores are inline and sort last.
   */
  public static final int transferAmountForTransfer;

  public static final int transferAvailableBalance;

  public static final int transferAvailableTitle = 2131362430;

  public static final int transferButton;

  public static final int transferMainWalletAddress;

  public static final int transfer_amount_type = 2131362433;

  public static final int transfer_available_withdraw_title = 2131362434;

  public static final int transfer_main_wallet_title = 2131362435;

  public static final int transfer_title = 2131362436;

  public static final int transition_current_scene = 2131362437;

  public static final int transition_layout_save = 2131362438;

  public static final int transition_position = 2131362439;

  public static final int transition_scene_layoutid_cache = 2131362440;

  public static final int transition_transform = 2131362441;

  /**
   * The tv_ names form the longest mixed stretch, from 2131362442 to 2131362500. Only eleven are
   * inline: tv_frozen_lbl_smart_contract, tv_info_lbl_receive_plc, tv_insert_pin_wallet_created,
   * the four tv_lbl_ names from available_balance to scan_qr, tv_minted_lbl_smart_contract,
   * tv_msg_no_contracts_smart_contracts, tv_title_enter_transport_pin and tv_title_info_banner.
   * Every other tv_ field gets its value in the static block.
   */
  public static final int tv_amount_widget_value;

  public static final int tv_available_balance_farm_status;

  public static final int tv_counter_multi_values_widget;

  public static final int tv_err_msg_incorrect_private_key;

  public static final int tv_farm_address_wallet_created;

  public static final int tv_filter_transactions;

  public static final int tv_frozen_lbl_smart_contract = 2131362448;

  public static final int tv_frozen_value_smart_contract;

  public static final int tv_income_10_years_farm_status;

  public static final int tv_info_lbl_receive_plc = 2131362451;

  public static final int tv_insert_pin_wallet_created = 2131362452;

  public static final int tv_lbl_available_balance_farm_status = 2131362453;

  public static final int tv_lbl_i_saved_pin_wallet_created = 2131362454;

  public static final int tv_lbl_monthly_income_farm_status = 2131362455;

  public static final int tv_lbl_scan_qr_wallet_import = 2131362456;

  public static final int tv_lbl_tx_filter_transactions;

  public static final int tv_lbl_widget_value;

  public static final int tv_learn_more_sign_smart_contract;

  public static final int tv_main_address_smart_contract;

  public static final int tv_max_monthly_income_farm_status;

  public static final int tv_minted_lbl_smart_contract = 2131362462;

  public static final int tv_minted_value_smart_contract;

  public static final int tv_minting_address_lbl_smart_contract;

  public static final int tv_minting_date_tx_smart_contract;

  public static final int tv_minting_lbl_tx_smart_contract;

  public static final int tv_minting_value_tx_smart_contract;

  /**
   * Each countdown_timer name is a blank final. The tv_minutes_ pair sits at 2131362468 and
   * 2131362469, and tv_seconds_ and tv_separator_ sit at 2131362487 to 2131362489. They are split
   * apart because many tv_ names sort between m and s.
   */
  public static final int tv_minutes_countdown_timer;

  public static final int tv_minutes_lbl_countdown_timer;

  public static final int tv_monthly_income_farm_status;

  public static final int tv_more_details_smart_contract;

  public static final int tv_msg_confirm_transaction;

  public static final int tv_msg_confirmation;

  public static final int tv_msg_info_banner;

  public static final int tv_msg_item_tutorial;

  public static final int tv_msg_no_contracts_smart_contracts = 2131362476;

  public static final int tv_msg_no_transactions;

  public static final int tv_msg_oauth_error;

  public static final int tv_msg_sign_smart_contract;

  public static final int tv_msg_sign_smart_contract_details;

  public static final int tv_msg_smart_contract_state;

  public static final int tv_msg_stub;

  public static final int tv_no_result_filter_transactions;

  public static final int tv_period_smart_contract;

  public static final int tv_privacy_policy_sign_smart_contract;

  public static final int tv_private_key_wallet_created;

  public static final int tv_seconds_countdown_timer;

  public static final int tv_seconds_lbl_countdown_timer;

  public static final int tv_separator_countdown_timer;

  public static final int tv_sign_in_with_another_acc_authentication;

  public static final int tv_support_email_otp_confirmation;

  public static final int tv_title_enter_transport_pin = 2131362492;

  public static final int tv_title_info_banner = 2131362493;

  public static final int tv_title_multi_values_widget;

  public static final int tv_title_oauth_error;

  public static final int tv_title_stub;

  public static final int tv_title_wallet_created;

  public static final int tv_user_id_account_info;

  public static final int tv_wallet_address_account_info;

  public static final int tv_wallet_address_receive_plc;

  /**
   * At 2131362501, following the blank tv_wallet_address_receive_plc. It is 571 above checked, a
   * gap set only by how many names sort between the two.
   */
  public static final int unchecked = 2131362501;

  public static final int uniform = 2131362502;

  public static final int unlabeled = 2131362503;

  public static final int up = 2131362504;

  public static final int useLogo = 2131362505;

  public static final int vertical = 2131362506;

  /**
   * Blank final at 2131362507; it sorts before every view_ name because it prefixes them.
   * view_farm_progress and view_max_load_farm_status are blank at 2131362511 and 2131362512, and
   * the other view_ names are inline.
   */
  public static final int view;

  public static final int view_divider_farm_status = 2131362508;

  public static final int view_divider_insert_wallet_created = 2131362509;

  public static final int view_divider_tl_dashboard = 2131362510;

  public static final int view_farm_progress;

  public static final int view_max_load_farm_status;

  public static final int view_offset_helper = 2131362513;

  public static final int view_progress_bg_send_tx = 2131362514;

  public static final int view_progress_bg_sign_smart_contract = 2131362515;

  public static final int visible = 2131362516;

  public static final int visible_removing_fragment_view_tag = 2131362517;

  /**
   * vp_dashboard, vp_tutorial, walletAddress and wallet_create_progress are four blank finals in a
   * row at 2131362518 to 2131362521, ahead of the inline web_root. walletAddress precedes
   * wallet_create_progress because A sorts before the underscore.
   */
  public static final int vp_dashboard;

  public static final int vp_tutorial;

  public static final int walletAddress;

  public static final int wallet_create_progress;

  public static final int web_root = 2131362522;

  public static final int wide = 2131362523;

  public static final int widget_minting_periods_farm_status = 2131362524;

  public static final int widget_smart_contracts_farm_status;

  public static final int withText = 2131362526;

  public static final int withinBounds = 2131362527;

  public static final int wrap = 2131362528;

  public static final int wrap_content = 2131362529;

  public static final int wv_explorer;

  /**
   * The highest value, 2131362531. Inserting a name in sorted position keeps the one-apart order
   * only if every later value moves up by one. For an inline field, that also means recompiling
   * any class that copied the old literal.
   */
  public static final int zero_corner_chip = 2131362531;

  // Assigned here rather than inline so callers read them at run time instead of inlining them.
  static {
    // Each assignment is a plain literal and none reads another field, so the order of these
    // statements has no effect on the values, though they still follow declaration order. A read
    // of any of these fields from another class triggers initialisation of this class if it has
    // not yet run, and that read then sees the value set here.
    abl_farm_status = 2131361802;
    accountBlockedButton = 2131361836;
    activityWalletConstraints = 2131361856;
    activityWalletPinConstraints = 2131361857;
    auth_agree = 2131361866;
    auth_email = 2131361867;
    auth_error = 2131361870;
    auth_overlay = 2131361871;
    auth_password = 2131361872;
    auth_password_error = 2131361873;
    auth_password_input = 2131361874;
    auth_progress = 2131361875;
    auth_sign_in = 2131361876;
    auth_warning = 2131361877;
    back = 2131361879;
    btn_action_info_banner = 2131361886;
    btn_action_smart_contract = 2131361887;
    btn_action_stub = 2131361888;
    btn_cancel_incorrect_private_key = 2131361889;
    btn_cancel_logout = 2131361890;
    btn_cancel_sign_smart_contract = 2131361891;
    btn_confirm_otp_confirmation = 2131361892;
    btn_continue_sign_smart_contract_details = 2131361893;
    btn_get_profit = 2131361894;
    btn_import_enter_transport_pin = 2131361895;
    btn_logout_action_stub = 2131361896;
    btn_logout_packs = 2131361897;
    btn_logout_set_main_wallet = 2131361898;
    btn_logout_wallet_import = 2131361899;
    btn_negative_confirmation = 2131361900;
    btn_next_action_tutorial = 2131361901;
    btn_next_wallet_import = 2131361902;
    btn_no_confirm_transaction = 2131361903;
    btn_no_set_biometric_login = 2131361904;
    btn_ok_logout = 2131361905;
    btn_ok_oauth_error = 2131361906;
    btn_ok_transaction_completed = 2131361907;
    btn_ok_tx_account_info = 2131361908;
    btn_positive_confirmation = 2131361909;
    btn_previous_action_tutorial = 2131361910;
    btn_scan_qr_wallet_import = 2131361911;
    btn_upgrade_farm_status = 2131361912;
    btn_yes_confirm_transaction = 2131361913;
    btn_yes_set_biometric_login = 2131361914;
    btn_yes_sign_smart_contract = 2131361915;
    // The values here skip every inline one. After btn_yes_sign_smart_contract at 2131361915, the
    // next is 2131361927, because 2131361916 to 2131361926 belong to buttonHolder through
    // checkbox, declared inline above.
    checkboxMinting = 2131361927;
    checkboxReceived = 2131361928;
    checkboxSent = 2131361929;
    cl_no_contracts_smart_contracts = 2131361939;
    cl_root_farm_status = 2131361941;
    cl_root_receive_plc = 2131361942;
    codingGroup = 2131361947;
    confirm_checkbox = 2131361952;
    confirm_pin_view = 2131361953;
    contactUsOverlay = 2131361958;
    contactUsProgress = 2131361959;
    contactUsUserMessage = 2131361960;
    count_down_timer_otp_confirmation = 2131361966;
    createWallet = 2131361967;
    createWalletPinNotMatch = 2131361968;
    create_pin_edit = 2131361969;
    create_pin_error = 2131361970;
    create_pin_keyboard = 2131361971;
    create_pin_view = 2131361972;
    create_wallet_back = 2131361973;
    create_wallet_generate = 2131361974;
    create_wallet_pin_confirm = 2131361975;
    create_wallet_pin_input = 2131361977;
    create_wallet_pin_input_layout = 2131361978;
    emptyListGroup = 2131362004;
    enter_pin_edit = 2131362009;
    enter_pin_error = 2131362010;
    enter_pin_keyboard = 2131362011;
    enter_pin_view = 2131362012;
    et_amount_receive_plc = 2131362013;
    et_otp_confirmation = 2131362014;
    et_pin_enter_transport = 2131362015;
    filterCustom = 2131362025;
    filterMonth = 2131362026;
    filterReset = 2131362027;
    filterToday = 2131362031;
    filterWeek = 2131362032;
    filterYear = 2131362033;
    finish_btn = 2131362038;
    group_progress_send_tx = 2131362051;
    group_progress_sign_smart_contract = 2131362052;
    ic_details_multi_values_widget = 2131362063;
    ic_expand_smart_contract = 2131362064;
    ic_minting_icon_tx_smart_contract = 2131362065;
    importWallet = 2131362084;
    importWalletView = 2131362085;
    import_wallet_back = 2131362086;
    info_banner_farm_status = 2131362107;
    iv_ic_smart_contract_state = 2131362112;
    iv_img_item_tutorial = 2131362113;
    iv_info_wallet_import = 2131362114;
    iv_logo_info_banner = 2131362115;
    iv_qr_receive_plc = 2131362116;
    iv_qr_wallet_created = 2131362117;
    iv_settings_dashboard = 2131362118;
    // These twelve assignments are consecutive, from 2131362120 to 2131362131. Keeping the digit
    // keys in 0 to 9 order here is what makes keyboard_key_0 plus N equal digit N.
    keyboard_key_0 = 2131362120;
    keyboard_key_1 = 2131362121;
    keyboard_key_2 = 2131362122;
    keyboard_key_3 = 2131362123;
    keyboard_key_4 = 2131362124;
    keyboard_key_5 = 2131362125;
    keyboard_key_6 = 2131362126;
    keyboard_key_7 = 2131362127;
    keyboard_key_8 = 2131362128;
    keyboard_key_9 = 2131362129;
    keyboard_key_backspace = 2131362130;
    keyboard_key_done = 2131362131;
    lbl_learn_more = 2131362134;
    ll_additional_info_smart_contract = 2131362141;
    login_keyboard_key_0 = 2131362142;
    login_keyboard_key_1 = 2131362143;
    login_keyboard_key_2 = 2131362144;
    login_keyboard_key_3 = 2131362145;
    login_keyboard_key_4 = 2131362146;
    login_keyboard_key_5 = 2131362147;
    login_keyboard_key_6 = 2131362148;
    login_keyboard_key_7 = 2131362149;
    login_keyboard_key_8 = 2131362150;
    login_keyboard_key_9 = 2131362151;
    // The values jump from 2131362151 for login_keyboard_key_9 to 2131362219, because the inline
    // fields from masked through password_toggle hold every value between.
    pb_amount_widget_value = 2131362219;
    pb_otp_confirmation = 2131362222;
    rl_transactions = 2131362282;
    rv_minting_txs_item_smart_contract = 2131362285;
    rv_multi_values_widget = 2131362286;
    rv_smart_contracts = 2131362287;
    rv_transactions = 2131362288;
    sendMessage = 2131362313;
    setMainWalletButton = 2131362314;
    setMainWalletDescription = 2131362315;
    srl_farm_status = 2131362337;
    switch_privacy_policy_smart_contract = 2131362347;
    timer_farm_status = 2131362400;
    tl_dashboard = 2131362404;
    tl_tutorial = 2131362405;
    toolbar = 2131362406;
    // transferAvailableTitle holds the inline 2131362430, which is why this list goes from
    // 2131362429 straight to 2131362431.
    transferAmountForTransfer = 2131362428;
    transferAvailableBalance = 2131362429;
    transferButton = 2131362431;
    transferMainWalletAddress = 2131362432;
    // The tv_ assignments from here to tv_wallet_address_receive_plc skip exactly the eleven
    // inline tv_ values. For example, tv_frozen_lbl_smart_contract holds 2131362448, so the list
    // jumps from 2131362447 to 2131362449 at that point.
    tv_amount_widget_value = 2131362442;
    tv_available_balance_farm_status = 2131362443;
    tv_counter_multi_values_widget = 2131362444;
    tv_err_msg_incorrect_private_key = 2131362445;
    tv_farm_address_wallet_created = 2131362446;
    tv_filter_transactions = 2131362447;
    tv_frozen_value_smart_contract = 2131362449;
    tv_income_10_years_farm_status = 2131362450;
    tv_lbl_tx_filter_transactions = 2131362457;
    tv_lbl_widget_value = 2131362458;
    tv_learn_more_sign_smart_contract = 2131362459;
    tv_main_address_smart_contract = 2131362460;
    tv_max_monthly_income_farm_status = 2131362461;
    tv_minted_value_smart_contract = 2131362463;
    tv_minting_address_lbl_smart_contract = 2131362464;
    tv_minting_date_tx_smart_contract = 2131362465;
    tv_minting_lbl_tx_smart_contract = 2131362466;
    tv_minting_value_tx_smart_contract = 2131362467;
    tv_minutes_countdown_timer = 2131362468;
    tv_minutes_lbl_countdown_timer = 2131362469;
    tv_monthly_income_farm_status = 2131362470;
    tv_more_details_smart_contract = 2131362471;
    tv_msg_confirm_transaction = 2131362472;
    tv_msg_confirmation = 2131362473;
    tv_msg_info_banner = 2131362474;
    tv_msg_item_tutorial = 2131362475;
    tv_msg_no_transactions = 2131362477;
    tv_msg_oauth_error = 2131362478;
    tv_msg_sign_smart_contract = 2131362479;
    tv_msg_sign_smart_contract_details = 2131362480;
    tv_msg_smart_contract_state = 2131362481;
    tv_msg_stub = 2131362482;
    tv_no_result_filter_transactions = 2131362483;
    tv_period_smart_contract = 2131362484;
    tv_privacy_policy_sign_smart_contract = 2131362485;
    tv_private_key_wallet_created = 2131362486;
    tv_seconds_countdown_timer = 2131362487;
    tv_seconds_lbl_countdown_timer = 2131362488;
    tv_separator_countdown_timer = 2131362489;
    tv_sign_in_with_another_acc_authentication = 2131362490;
    tv_support_email_otp_confirmation = 2131362491;
    tv_title_multi_values_widget = 2131362494;
    tv_title_oauth_error = 2131362495;
    tv_title_stub = 2131362496;
    tv_title_wallet_created = 2131362497;
    tv_user_id_account_info = 2131362498;
    tv_wallet_address_account_info = 2131362499;
    tv_wallet_address_receive_plc = 2131362500;
    // After view, the next assigned value is 2131362511. The three view_divider_ fields hold
    // 2131362508 to 2131362510 inline.
    view = 2131362507;
    view_farm_progress = 2131362511;
    view_max_load_farm_status = 2131362512;
    vp_dashboard = 2131362518;
    vp_tutorial = 2131362519;
    walletAddress = 2131362520;
    wallet_create_progress = 2131362521;
    widget_smart_contracts_farm_status = 2131362525;
    // The last assignment. wv_explorer at 2131362530 is the only blank final above wrap_content,
    // and zero_corner_chip after it is inline, so the block ends one below the table's highest
    // value.
    wv_explorer = 2131362530;
  }
}

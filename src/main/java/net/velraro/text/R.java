package net.velraro.text;

public final class R {
  public static final class array {
    public static final int bold=0x7f0b0000;
    public static final int library_list=0x7f0b0002;
    public static final int protocol_list=0x7f0b0001;
  }
  public static final class attr {
    public static final int adSize=0x7f010000;
    public static final int adSizes=0x7f010001;
    public static final int adUnitId=0x7f010002;
    public static final int ambientEnabled=0x7f010019;
    public static final int appTheme=0x7f01001a;
    public static final int buttonSize=0x7f010003;
    public static final int buyButtonAppearance=0x7f010021;
    public static final int buyButtonHeight=0x7f01001e;
    public static final int buyButtonText=0x7f010020;
    public static final int buyButtonWidth=0x7f01001f;
    public static final int cameraBearing=0x7f01000a;
    public static final int cameraTargetLat=0x7f01000b;
    public static final int cameraTargetLng=0x7f01000c;
    public static final int cameraTilt=0x7f01000d;
    public static final int cameraZoom=0x7f01000e;
    public static final int circleCrop=0x7f010008;
    public static final int colorScheme=0x7f010004;
    public static final int environment=0x7f01001b;
    public static final int fragmentMode=0x7f01001d;
    public static final int fragmentStyle=0x7f01001c;
    public static final int imageAspectRatio=0x7f010007;
    public static final int imageAspectRatioAdjust=0x7f010006;
    public static final int liteMode=0x7f01000f;
    public static final int mapType=0x7f010009;
    public static final int maskedWalletDetailsBackground=0x7f010024;
    public static final int maskedWalletDetailsButtonBackground=0x7f010026;
    public static final int maskedWalletDetailsButtonTextAppearance=0x7f010025;
    public static final int maskedWalletDetailsHeaderTextAppearance=0x7f010023;
    public static final int maskedWalletDetailsLogoImageType=0x7f010028;
    public static final int maskedWalletDetailsLogoTextColor=0x7f010027;
    public static final int maskedWalletDetailsTextAppearance=0x7f010022;
    public static final int scopeUris=0x7f010005;
    public static final int uiCompass=0x7f010010;
    public static final int uiMapToolbar=0x7f010018;
    public static final int uiRotateGestures=0x7f010011;
    public static final int uiScrollGestures=0x7f010012;
    public static final int uiTiltGestures=0x7f010013;
    public static final int uiZoomControls=0x7f010014;
    public static final int uiZoomGestures=0x7f010015;
    public static final int useViewLifecycle=0x7f010016;
    public static final int windowTransitionStyle=0x7f010029;
    public static final int zOrderOnTop=0x7f010017;
  }
  public static final class color {
    public static final int attribute=0x7f07002c;
    public static final int comment=0x7f070025;
    public static final int common_action_bar_splitter=0x7f070008;
    public static final int common_google_signin_btn_text_dark=0x7f07002e;
    public static final int common_google_signin_btn_text_dark_default=0x7f070009;
    public static final int common_google_signin_btn_text_dark_disabled=0x7f07000b;
    public static final int common_google_signin_btn_text_dark_focused=0x7f07000c;
    public static final int common_google_signin_btn_text_dark_pressed=0x7f07000a;
    public static final int common_google_signin_btn_text_light=0x7f07002f;
    public static final int common_google_signin_btn_text_light_default=0x7f07000d;
    public static final int common_google_signin_btn_text_light_disabled=0x7f07000f;
    public static final int common_google_signin_btn_text_light_focused=0x7f070010;
    public static final int common_google_signin_btn_text_light_pressed=0x7f07000e;
    public static final int common_plus_signin_btn_text_dark=0x7f070030;
    public static final int common_plus_signin_btn_text_dark_default=0x7f070000;
    public static final int common_plus_signin_btn_text_dark_disabled=0x7f070002;
    public static final int common_plus_signin_btn_text_dark_focused=0x7f070003;
    public static final int common_plus_signin_btn_text_dark_pressed=0x7f070001;
    public static final int common_plus_signin_btn_text_light=0x7f070031;
    public static final int common_plus_signin_btn_text_light_default=0x7f070004;
    public static final int common_plus_signin_btn_text_light_disabled=0x7f070006;
    public static final int common_plus_signin_btn_text_light_focused=0x7f070007;
    public static final int common_plus_signin_btn_text_light_pressed=0x7f070005;
    public static final int entity=0x7f07002d;
    public static final int method=0x7f070028;
    public static final int number=0x7f070026;
    public static final int path=0x7f07002b;
    public static final int pattern=0x7f07002a;
    public static final int place_autocomplete_prediction_primary_text=0x7f070013;
    public static final int place_autocomplete_prediction_primary_text_highlight=0x7f070014;
    public static final int place_autocomplete_prediction_secondary_text=0x7f070015;
    public static final int place_autocomplete_search_hint=0x7f070012;
    public static final int place_autocomplete_search_text=0x7f070011;
    public static final int place_autocomplete_separator=0x7f070016;
    public static final int quote=0x7f070024;
    public static final int type=0x7f070027;
    public static final int variable=0x7f070029;
    public static final int wallet_bright_foreground_disabled_holo_light=0x7f07001c;
    public static final int wallet_bright_foreground_holo_dark=0x7f070017;
    public static final int wallet_bright_foreground_holo_light=0x7f07001d;
    public static final int wallet_dim_foreground_disabled_holo_dark=0x7f070019;
    public static final int wallet_dim_foreground_holo_dark=0x7f070018;
    public static final int wallet_dim_foreground_inverse_disabled_holo_dark=0x7f07001b;
    public static final int wallet_dim_foreground_inverse_holo_dark=0x7f07001a;
    public static final int wallet_highlighted_text_holo_dark=0x7f070021;
    public static final int wallet_highlighted_text_holo_light=0x7f070020;
    public static final int wallet_hint_foreground_holo_dark=0x7f07001f;
    public static final int wallet_hint_foreground_holo_light=0x7f07001e;
    public static final int wallet_holo_blue_light=0x7f070022;
    public static final int wallet_link_text_light=0x7f070023;
    public static final int wallet_primary_text_holo_light=0x7f070032;
    public static final int wallet_secondary_text_holo_dark=0x7f070033;
  }
  public static final class dimen {
    public static final int place_autocomplete_button_padding=0x7f090000;
    public static final int place_autocomplete_powered_by_google_height=0x7f090008;
    public static final int place_autocomplete_powered_by_google_start=0x7f090009;
    public static final int place_autocomplete_prediction_height=0x7f090003;
    public static final int place_autocomplete_prediction_horizontal_margin=0x7f090004;
    public static final int place_autocomplete_prediction_primary_text=0x7f090005;
    public static final int place_autocomplete_prediction_secondary_text=0x7f090006;
    public static final int place_autocomplete_progress_horizontal_margin=0x7f090002;
    public static final int place_autocomplete_progress_size=0x7f090001;
    public static final int place_autocomplete_separator_start=0x7f090007;
  }
  public static final class drawable {
    public static final int cast_ic_notification_0=0x7f020000;
    public static final int cast_ic_notification_1=0x7f020001;
    public static final int cast_ic_notification_2=0x7f020002;
    public static final int cast_ic_notification_connecting=0x7f020003;
    public static final int cast_ic_notification_on=0x7f020004;
    public static final int common_full_open_on_phone=0x7f020005;
    public static final int common_google_signin_btn_icon_dark=0x7f020006;
    public static final int common_google_signin_btn_icon_dark_disabled=0x7f020007;
    public static final int common_google_signin_btn_icon_dark_focused=0x7f020008;
    public static final int common_google_signin_btn_icon_dark_normal=0x7f020009;
    public static final int common_google_signin_btn_icon_dark_pressed=0x7f02000a;
    public static final int common_google_signin_btn_icon_light=0x7f02000b;
    public static final int common_google_signin_btn_icon_light_disabled=0x7f02000c;
    public static final int common_google_signin_btn_icon_light_focused=0x7f02000d;
    public static final int common_google_signin_btn_icon_light_normal=0x7f02000e;
    public static final int common_google_signin_btn_icon_light_pressed=0x7f02000f;
    public static final int common_google_signin_btn_text_dark=0x7f020010;
    public static final int common_google_signin_btn_text_dark_disabled=0x7f020011;
    public static final int common_google_signin_btn_text_dark_focused=0x7f020012;
    public static final int common_google_signin_btn_text_dark_normal=0x7f020013;
    public static final int common_google_signin_btn_text_dark_pressed=0x7f020014;
    public static final int common_google_signin_btn_text_light=0x7f020015;
    public static final int common_google_signin_btn_text_light_disabled=0x7f020016;
    public static final int common_google_signin_btn_text_light_focused=0x7f020017;
    public static final int common_google_signin_btn_text_light_normal=0x7f020018;
    public static final int common_google_signin_btn_text_light_pressed=0x7f020019;
    public static final int common_ic_googleplayservices=0x7f02001a;
    public static final int common_plus_signin_btn_icon_dark=0x7f02001b;
    public static final int common_plus_signin_btn_icon_dark_disabled=0x7f02001c;
    public static final int common_plus_signin_btn_icon_dark_focused=0x7f02001d;
    public static final int common_plus_signin_btn_icon_dark_normal=0x7f02001e;
    public static final int common_plus_signin_btn_icon_dark_pressed=0x7f02001f;
    public static final int common_plus_signin_btn_icon_light=0x7f020020;
    public static final int common_plus_signin_btn_icon_light_disabled=0x7f020021;
    public static final int common_plus_signin_btn_icon_light_focused=0x7f020022;
    public static final int common_plus_signin_btn_icon_light_normal=0x7f020023;
    public static final int common_plus_signin_btn_icon_light_pressed=0x7f020024;
    public static final int common_plus_signin_btn_text_dark=0x7f020025;
    public static final int common_plus_signin_btn_text_dark_disabled=0x7f020026;
    public static final int common_plus_signin_btn_text_dark_focused=0x7f020027;
    public static final int common_plus_signin_btn_text_dark_normal=0x7f020028;
    public static final int common_plus_signin_btn_text_dark_pressed=0x7f020029;
    public static final int common_plus_signin_btn_text_light=0x7f02002a;
    public static final int common_plus_signin_btn_text_light_disabled=0x7f02002b;
    public static final int common_plus_signin_btn_text_light_focused=0x7f02002c;
    public static final int common_plus_signin_btn_text_light_normal=0x7f02002d;
    public static final int common_plus_signin_btn_text_light_pressed=0x7f02002e;
    public static final int ic_blank=0x7f02002f;
    public static final int ic_folder=0x7f020030;
    public static final int ic_launcher=0x7f020031;
    public static final int ic_plusone_medium_off_client=0x7f020032;
    public static final int ic_plusone_small_off_client=0x7f020033;
    public static final int ic_plusone_standard_off_client=0x7f020034;
    public static final int ic_plusone_tall_off_client=0x7f020035;
    public static final int places_ic_clear=0x7f020036;
    public static final int places_ic_search=0x7f020037;
    public static final int powered_by_google_dark=0x7f020038;
    public static final int powered_by_google_light=0x7f020039;
  }
  public static final class id {
    public static final int _root=0x7f080032;
    public static final int adView=0x7f08002a;
    public static final int adjust_height=0x7f080007;
    public static final int adjust_width=0x7f080008;
    public static final int android_pay=0x7f080028;
    public static final int android_pay_dark=0x7f08001f;
    public static final int android_pay_light=0x7f080020;
    public static final int android_pay_light_with_border=0x7f080021;
    public static final int auto=0x7f080004;
    public static final int book_now=0x7f080018;
    public static final int button=0x7f08004a;
    public static final int buyButton=0x7f080014;
    public static final int buy_now=0x7f080019;
    public static final int buy_with=0x7f08001a;
    public static final int buy_with_google=0x7f08001b;
    public static final int cast_notification_id=0x7f080000;
    public static final int classic=0x7f080022;
    public static final int content=0x7f080031;
    public static final int dark=0x7f080005;
    public static final int donate_with=0x7f08001c;
    public static final int donate_with_google=0x7f08001d;
    public static final int ftp_active=0x7f080046;
    public static final int ftp_mode=0x7f080044;
    public static final int ftp_passive=0x7f080045;
    public static final int ftps_explicit=0x7f080048;
    public static final int ftps_implicit=0x7f080049;
    public static final int ftps_mode=0x7f080047;
    public static final int google_wallet_classic=0x7f080023;
    public static final int google_wallet_grayscale=0x7f080024;
    public static final int google_wallet_monochrome=0x7f080025;
    public static final int grayscale=0x7f080026;
    public static final int holo_dark=0x7f08000e;
    public static final int holo_light=0x7f08000f;
    public static final int home=0x7f080042;
    public static final int host=0x7f08003e;
    public static final int hybrid=0x7f08000a;
    public static final int icon_only=0x7f080001;
    public static final int light=0x7f080006;
    public static final int list=0x7f08002c;
    public static final int list_icon=0x7f08002d;
    public static final int list_name=0x7f08002e;
    public static final int logo_only=0x7f08001e;
    public static final int match_parent=0x7f080016;
    public static final int mes=0x7f08002f;
    public static final int monochrome=0x7f080027;
    public static final int none=0x7f080009;
    public static final int normal=0x7f08000b;
    public static final int pass=0x7f080040;
    public static final int path=0x7f08002b;
    public static final int place_autocomplete_clear_button=0x7f080036;
    public static final int place_autocomplete_powered_by_google=0x7f080038;
    public static final int place_autocomplete_prediction_primary_text=0x7f08003a;
    public static final int place_autocomplete_prediction_secondary_text=0x7f08003b;
    public static final int place_autocomplete_progress=0x7f080039;
    public static final int place_autocomplete_search_button=0x7f080034;
    public static final int place_autocomplete_search_input=0x7f080035;
    public static final int place_autocomplete_separator=0x7f080037;
    public static final int port=0x7f080043;
    public static final int privatekey=0x7f080041;
    public static final int production=0x7f080010;
    public static final int protocol=0x7f08003c;
    public static final int sandbox=0x7f080011;
    public static final int satellite=0x7f08000c;
    public static final int sel=0x7f080030;
    public static final int selectionDetails=0x7f080015;
    public static final int slide=0x7f080029;
    public static final int standard=0x7f080002;
    public static final int strict_sandbox=0x7f080012;
    public static final int terrain=0x7f08000d;
    public static final int test=0x7f080013;
    public static final int text=0x7f080033;
    public static final int title=0x7f08003d;
    public static final int user=0x7f08003f;
    public static final int wide=0x7f080003;
    public static final int wrap_content=0x7f080017;
  }
  public static final class integer {
    public static final int google_play_services_version=0x7f0a0000;
  }
  public static final class layout {
    public static final int adview=0x7f030000;
    public static final int fileselect=0x7f030001;
    public static final int fileselect_list=0x7f030002;
    public static final int license=0x7f030003;
    public static final int main=0x7f030004;
    public static final int place_autocomplete_fragment=0x7f030005;
    public static final int place_autocomplete_item_powered_by_google=0x7f030006;
    public static final int place_autocomplete_item_prediction=0x7f030007;
    public static final int place_autocomplete_progress=0x7f030008;
    public static final int storageadd=0x7f030009;
  }
  public static final class raw {
    public static final int gtm_analytics=0x7f040000;
  }
  public static final class string {
    public static final int _new=0x7f05002f;
    public static final int accept=0x7f050003;
    public static final int add_storage=0x7f050048;
    public static final int app_name=0x7f050000;
    public static final int auth_google_play_services_client_facebook_display_name=0x7f050008;
    public static final int auth_google_play_services_client_google_display_name=0x7f050007;
    public static final int cant_change_dir=0x7f050040;
    public static final int cant_connect=0x7f05003e;
    public static final int cant_get_file=0x7f050044;
    public static final int cant_get_list=0x7f050045;
    public static final int cant_login=0x7f05003f;
    public static final int cant_read_file=0x7f050041;
    public static final int cant_write_file=0x7f050043;
    public static final int cast_notification_connected_message=0x7f050026;
    public static final int cast_notification_connecting_message=0x7f050025;
    public static final int cast_notification_disconnect=0x7f050027;
    public static final int change_charset=0x7f050034;
    public static final int change_linefeed=0x7f050035;
    public static final int charset=0x7f050036;
    public static final int common_google_play_services_api_unavailable_text=0x7f05001e;
    public static final int common_google_play_services_enable_button=0x7f050010;
    public static final int common_google_play_services_enable_text=0x7f05000f;
    public static final int common_google_play_services_enable_title=0x7f05000e;
    public static final int common_google_play_services_install_button=0x7f05000d;
    public static final int common_google_play_services_install_text_phone=0x7f05000b;
    public static final int common_google_play_services_install_text_tablet=0x7f05000c;
    public static final int common_google_play_services_install_title=0x7f05000a;
    public static final int common_google_play_services_invalid_account_text=0x7f050019;
    public static final int common_google_play_services_invalid_account_title=0x7f050018;
    public static final int common_google_play_services_network_error_text=0x7f050017;
    public static final int common_google_play_services_network_error_title=0x7f050016;
    public static final int common_google_play_services_notification_ticker=0x7f050009;
    public static final int common_google_play_services_restricted_profile_text=0x7f050022;
    public static final int common_google_play_services_restricted_profile_title=0x7f050021;
    public static final int common_google_play_services_sign_in_failed_text=0x7f050020;
    public static final int common_google_play_services_sign_in_failed_title=0x7f05001f;
    public static final int common_google_play_services_unknown_issue=0x7f050028;
    public static final int common_google_play_services_unsupported_text=0x7f05001b;
    public static final int common_google_play_services_unsupported_title=0x7f05001a;
    public static final int common_google_play_services_update_button=0x7f05001c;
    public static final int common_google_play_services_update_text=0x7f050012;
    public static final int common_google_play_services_update_title=0x7f050011;
    public static final int common_google_play_services_updating_text=0x7f050015;
    public static final int common_google_play_services_updating_title=0x7f050014;
    public static final int common_google_play_services_wear_update_text=0x7f050013;
    public static final int common_open_on_phone=0x7f05001d;
    public static final int common_signin_button_text=0x7f050023;
    public static final int common_signin_button_text_long=0x7f050024;
    public static final int confirm=0x7f05004a;
    public static final int create_calendar_message=0x7f050006;
    public static final int create_calendar_title=0x7f050005;
    public static final int decline=0x7f050004;
    public static final int file_name=0x7f05002d;
    public static final int hide_ad=0x7f050059;
    public static final int hide_ad_mes=0x7f05005a;
    public static final int highlight=0x7f050047;
    public static final int home_dir=0x7f050055;
    public static final int host_required=0x7f050056;
    public static final int hostname=0x7f05004d;
    public static final int invalid_filename=0x7f05002e;
    public static final int library_license=0x7f050058;
    public static final int license=0x7f050057;
    public static final int local_storage=0x7f05003d;
    public static final int long_touch_dir=0x7f050046;
    public static final int mes_remove_storage=0x7f05004b;
    public static final int no_write_permission_dir=0x7f050039;
    public static final int open=0x7f050030;
    public static final int open_charset=0x7f050032;
    public static final int password=0x7f05004f;
    public static final int password_or_pempassphrase=0x7f050050;
    public static final int place_autocomplete_clear_button=0x7f05002a;
    public static final int place_autocomplete_search_hint=0x7f050029;
    public static final int port_ftp=0x7f050051;
    public static final int port_sftp=0x7f050052;
    public static final int privatekey=0x7f050053;
    public static final int privatekey_from_file=0x7f050054;
    public static final int remove_storage=0x7f050049;
    public static final int rename=0x7f05002c;
    public static final int reopen_charset=0x7f050033;
    public static final int save=0x7f050031;
    public static final int save_to=0x7f050038;
    public static final int saved=0x7f050042;
    public static final int select_directory=0x7f05003c;
    public static final int select_file=0x7f05003b;
    public static final int select_storage=0x7f05003a;
    public static final int storage_name=0x7f05004c;
    public static final int store_picture_message=0x7f050002;
    public static final int store_picture_title=0x7f050001;
    public static final int unsupported_charset=0x7f050037;
    public static final int username=0x7f05004e;
    public static final int wallet_buy_button_place_holder=0x7f05002b;
  }
  public static final class style {
    public static final int Theme_AppInvite_Preview=0x7f060002;
    public static final int Theme_AppInvite_Preview_Base=0x7f060001;
    public static final int Theme_IAPTheme=0x7f060000;
    public static final int WalletFragmentDefaultButtonTextAppearance=0x7f060005;
    public static final int WalletFragmentDefaultDetailsHeaderTextAppearance=0x7f060004;
    public static final int WalletFragmentDefaultDetailsTextAppearance=0x7f060003;
    public static final int WalletFragmentDefaultStyle=0x7f060006;
  }
  public static final class styleable {
    /** Attributes that can be used with a AdsAttrs.
     * <p>Includes the following attributes:</p>
     * <table>
     * <colgroup align="left" />
     * <colgroup align="left" />
     * <tr><th>Attribute</th><th>Description</th></tr>
     * <tr><td><code>{@link #AdsAttrs_adSize net.velraro.text:adSize}</code></td><td></td></tr>
     * <tr><td><code>{@link #AdsAttrs_adSizes net.velraro.text:adSizes}</code></td><td></td></tr>
     * <tr><td><code>{@link #AdsAttrs_adUnitId net.velraro.text:adUnitId}</code></td><td></td></tr>
     * </table>
     * @see #AdsAttrs_adSize
     * @see #AdsAttrs_adSizes
     * @see #AdsAttrs_adUnitId
     */
    public static final int[] AdsAttrs={ 0x7f010000, 0x7f010001, 0x7f010002 };
    /** Attributes that can be used with a CustomWalletTheme. 
     * <p>Includes the following attributes:</p>
     * <table>
     * <colgroup align="left" />
     * <colgroup align="left" />
     * <tr><th>Attribute</th><th>Description</th></tr>
     * <tr><td><code>{@link #CustomWalletTheme_windowTransitionStyle net.velraro.text:windowTransitionStyle}</code></td><td></td></tr>
     * </table>
     * @see #CustomWalletTheme_windowTransitionStyle
     */
    public static final int[] CustomWalletTheme={ 0x7f010029 };
    /** Attributes that can be used with a LoadingImageView. 
     * <p>Includes the following attributes:</p>
     * <table>
     * <colgroup align="left" />
     * <colgroup align="left" />
     * <tr><th>Attribute</th><th>Description</th></tr>
     * <tr><td><code>{@link #LoadingImageView_circleCrop net.velraro.text:circleCrop}</code></td><td></td></tr>
     * <tr><td><code>{@link #LoadingImageView_imageAspectRatio net.velraro.text:imageAspectRatio}</code></td><td></td></tr>
     * <tr><td><code>{@link #LoadingImageView_imageAspectRatioAdjust net.velraro.text:imageAspectRatioAdjust}</code></td><td></td></tr>
     * </table>
     * @see #LoadingImageView_circleCrop
     * @see #LoadingImageView_imageAspectRatio
     * @see #LoadingImageView_imageAspectRatioAdjust
     */
    public static final int[] LoadingImageView={ 0x7f010006, 0x7f010007, 0x7f010008 };
    /** Attributes that can be used with a MapAttrs.
     * <p>Includes the following attributes:</p>
     * <table>
     * <colgroup align="left" />
     * <colgroup align="left" />
     * <tr><th>Attribute</th><th>Description</th></tr>
     * <tr><td><code>{@link #MapAttrs_ambientEnabled net.velraro.text:ambientEnabled}</code></td><td></td></tr>
     * <tr><td><code>{@link #MapAttrs_cameraBearing net.velraro.text:cameraBearing}</code></td><td></td></tr>
     * <tr><td><code>{@link #MapAttrs_cameraTargetLat net.velraro.text:cameraTargetLat}</code></td><td></td></tr>
     * <tr><td><code>{@link #MapAttrs_cameraTargetLng net.velraro.text:cameraTargetLng}</code></td><td></td></tr>
     * <tr><td><code>{@link #MapAttrs_cameraTilt net.velraro.text:cameraTilt}</code></td><td></td></tr>
     * <tr><td><code>{@link #MapAttrs_cameraZoom net.velraro.text:cameraZoom}</code></td><td></td></tr>
     * <tr><td><code>{@link #MapAttrs_liteMode net.velraro.text:liteMode}</code></td><td></td></tr>
     * <tr><td><code>{@link #MapAttrs_mapType net.velraro.text:mapType}</code></td><td></td></tr>
     * <tr><td><code>{@link #MapAttrs_uiCompass net.velraro.text:uiCompass}</code></td><td></td></tr>
     * <tr><td><code>{@link #MapAttrs_uiMapToolbar net.velraro.text:uiMapToolbar}</code></td><td></td></tr>
     * <tr><td><code>{@link #MapAttrs_uiRotateGestures net.velraro.text:uiRotateGestures}</code></td><td></td></tr>
     * <tr><td><code>{@link #MapAttrs_uiScrollGestures net.velraro.text:uiScrollGestures}</code></td><td></td></tr>
     * <tr><td><code>{@link #MapAttrs_uiTiltGestures net.velraro.text:uiTiltGestures}</code></td><td></td></tr>
     * <tr><td><code>{@link #MapAttrs_uiZoomControls net.velraro.text:uiZoomControls}</code></td><td></td></tr>
     * <tr><td><code>{@link #MapAttrs_uiZoomGestures net.velraro.text:uiZoomGestures}</code></td><td></td></tr>
     * <tr><td><code>{@link #MapAttrs_useViewLifecycle net.velraro.text:useViewLifecycle}</code></td><td></td></tr>
     * <tr><td><code>{@link #MapAttrs_zOrderOnTop net.velraro.text:zOrderOnTop}</code></td><td></td></tr>
     * </table>
     * @see #MapAttrs_ambientEnabled
     * @see #MapAttrs_cameraBearing
     * @see #MapAttrs_cameraTargetLat
     * @see #MapAttrs_cameraTargetLng
     * @see #MapAttrs_cameraTilt
     * @see #MapAttrs_cameraZoom
     * @see #MapAttrs_liteMode
     * @see #MapAttrs_mapType
     * @see #MapAttrs_uiCompass
     * @see #MapAttrs_uiMapToolbar
     * @see #MapAttrs_uiRotateGestures
     * @see #MapAttrs_uiScrollGestures
     * @see #MapAttrs_uiTiltGestures
     * @see #MapAttrs_uiZoomControls
     * @see #MapAttrs_uiZoomGestures
     * @see #MapAttrs_useViewLifecycle
     * @see #MapAttrs_zOrderOnTop
     */
    public static final int[] MapAttrs={ 0x7f010009, 0x7f01000a, 0x7f01000b, 0x7f01000c, 0x7f01000d, 0x7f01000e, 0x7f01000f, 0x7f010010, 0x7f010011, 0x7f010012, 0x7f010013, 0x7f010014, 0x7f010015, 0x7f010016, 0x7f010017, 0x7f010018, 0x7f010019 };
    /** Attributes that can be used with a SignInButton.
     * <p>Includes the following attributes:</p>
     * <table>
     * <colgroup align="left" />
     * <colgroup align="left" />
     * <tr><th>Attribute</th><th>Description</th></tr>
     * <tr><td><code>{@link #SignInButton_buttonSize net.velraro.text:buttonSize}</code></td><td></td></tr>
     * <tr><td><code>{@link #SignInButton_colorScheme net.velraro.text:colorScheme}</code></td><td></td></tr>
     * <tr><td><code>{@link #SignInButton_scopeUris net.velraro.text:scopeUris}</code></td><td></td></tr>
     * </table>
     * @see #SignInButton_buttonSize
     * @see #SignInButton_colorScheme
     * @see #SignInButton_scopeUris
     */
    public static final int[] SignInButton={ 0x7f010003, 0x7f010004, 0x7f010005 };
    /**  Attributes that can be used with a WalletFragmentOptions.
     * <p>Includes the following attributes:</p>
     * <table>
     * <colgroup align="left" />
     * <colgroup align="left" />
     * <tr><th>Attribute</th><th>Description</th></tr>
     * <tr><td><code>{@link #WalletFragmentOptions_appTheme net.velraro.text:appTheme}</code></td><td></td></tr>
     * <tr><td><code>{@link #WalletFragmentOptions_environment net.velraro.text:environment}</code></td><td></td></tr>
     * <tr><td><code>{@link #WalletFragmentOptions_fragmentMode net.velraro.text:fragmentMode}</code></td><td></td></tr>
     * <tr><td><code>{@link #WalletFragmentOptions_fragmentStyle net.velraro.text:fragmentStyle}</code></td><td></td></tr>
     * </table>
     * @see #WalletFragmentOptions_appTheme
     * @see #WalletFragmentOptions_environment
     * @see #WalletFragmentOptions_fragmentMode
     * @see #WalletFragmentOptions_fragmentStyle
     */
    public static final int[] WalletFragmentOptions={ 0x7f01001a, 0x7f01001b, 0x7f01001c, 0x7f01001d };
    /** Attributes that can be used with a WalletFragmentStyle.
     * <p>Includes the following attributes:</p>
     * <table>
     * <colgroup align="left" />
     * <colgroup align="left" />
     * <tr><th>Attribute</th><th>Description</th></tr>
     * <tr><td><code>{@link #WalletFragmentStyle_buyButtonAppearance net.velraro.text:buyButtonAppearance}</code></td><td></td></tr>
     * <tr><td><code>{@link #WalletFragmentStyle_buyButtonHeight net.velraro.text:buyButtonHeight}</code></td><td></td></tr>
     * <tr><td><code>{@link #WalletFragmentStyle_buyButtonText net.velraro.text:buyButtonText}</code></td><td></td></tr>
     * <tr><td><code>{@link #WalletFragmentStyle_buyButtonWidth net.velraro.text:buyButtonWidth}</code></td><td></td></tr>
     * <tr><td><code>{@link #WalletFragmentStyle_maskedWalletDetailsBackground net.velraro.text:maskedWalletDetailsBackground}</code></td><td></td></tr>
     * <tr><td><code>{@link #WalletFragmentStyle_maskedWalletDetailsButtonBackground net.velraro.text:maskedWalletDetailsButtonBackground}</code></td><td></td></tr>
     * <tr><td><code>{@link #WalletFragmentStyle_maskedWalletDetailsButtonTextAppearance net.velraro.text:maskedWalletDetailsButtonTextAppearance}</code></td><td></td></tr>
     * <tr><td><code>{@link #WalletFragmentStyle_maskedWalletDetailsHeaderTextAppearance net.velraro.text:maskedWalletDetailsHeaderTextAppearance}</code></td><td></td></tr>
     * <tr><td><code>{@link #WalletFragmentStyle_maskedWalletDetailsLogoImageType net.velraro.text:maskedWalletDetailsLogoImageType}</code></td><td></td></tr>
     * <tr><td><code>{@link #WalletFragmentStyle_maskedWalletDetailsLogoTextColor net.velraro.text:maskedWalletDetailsLogoTextColor}</code></td><td></td></tr>
     * <tr><td><code>{@link #WalletFragmentStyle_maskedWalletDetailsTextAppearance net.velraro.text:maskedWalletDetailsTextAppearance}</code></td><td></td></tr>
     * </table>
     * @see #WalletFragmentStyle_buyButtonAppearance
     * @see #WalletFragmentStyle_buyButtonHeight
     * @see #WalletFragmentStyle_buyButtonText
     * @see #WalletFragmentStyle_buyButtonWidth
     * @see #WalletFragmentStyle_maskedWalletDetailsBackground
     * @see #WalletFragmentStyle_maskedWalletDetailsButtonBackground
     * @see #WalletFragmentStyle_maskedWalletDetailsButtonTextAppearance
     * @see #WalletFragmentStyle_maskedWalletDetailsHeaderTextAppearance
     * @see #WalletFragmentStyle_maskedWalletDetailsLogoImageType
     * @see #WalletFragmentStyle_maskedWalletDetailsLogoTextColor
     * @see #WalletFragmentStyle_maskedWalletDetailsTextAppearance
     */
    public static final int[] WalletFragmentStyle={ 0x7f01001e, 0x7f01001f, 0x7f010020, 0x7f010021, 0x7f010022, 0x7f010023, 0x7f010024, 0x7f010025, 0x7f010026, 0x7f010027, 0x7f010028 };
    /**
     * <p>This symbol is the offset where the {@link net.velraro.text.R.attr#adSize}
     * attribute's value can be found in the {@link #AdsAttrs} array.
     *
     * @attr name net.velraro.text:adSize
     */
    public static final int AdsAttrs_adSize = 0;

    /**
     * <p>This symbol is the offset where the {@link net.velraro.text.R.attr#adSizes}
     * attribute's value can be found in the {@link #AdsAttrs} array.
     *
     * @attr name net.velraro.text:adSizes
     */
    public static final int AdsAttrs_adSizes = 1;

    /**
     * <p>This symbol is the offset where the {@link net.velraro.text.R.attr#adUnitId}
     * attribute's value can be found in the {@link #AdsAttrs} array.
     *
     * @attr name net.velraro.text:adUnitId
     */
    public static final int AdsAttrs_adUnitId = 2;

    /**
     * <p>This symbol is the offset where the {@link net.velraro.text.R.attr#windowTransitionStyle}
     * attribute's value can be found in the {@link #CustomWalletTheme} array.
     *
     * @attr name net.velraro.text:windowTransitionStyle
     */
    public static final int CustomWalletTheme_windowTransitionStyle = 0;

    /**
     * <p>This symbol is the offset where the {@link net.velraro.text.R.attr#circleCrop}
     * attribute's value can be found in the {@link #LoadingImageView} array.
     *
     * @attr name net.velraro.text:circleCrop
     */
    public static final int LoadingImageView_circleCrop = 2;

    /**
     * <p>This symbol is the offset where the {@link net.velraro.text.R.attr#imageAspectRatio}
     * attribute's value can be found in the {@link #LoadingImageView} array.
     *
     * @attr name net.velraro.text:imageAspectRatio
     */
    public static final int LoadingImageView_imageAspectRatio = 1;

    /**
     * <p>This symbol is the offset where the {@link net.velraro.text.R.attr#imageAspectRatioAdjust}
     * attribute's value can be found in the {@link #LoadingImageView} array.
     *
     * @attr name net.velraro.text:imageAspectRatioAdjust
     */
    public static final int LoadingImageView_imageAspectRatioAdjust = 0;

    /**
     * <p>This symbol is the offset where the {@link net.velraro.text.R.attr#ambientEnabled}
     * attribute's value can be found in the {@link #MapAttrs} array.
     *
     * @attr name net.velraro.text:ambientEnabled
     */
    public static final int MapAttrs_ambientEnabled = 16;

    /**
     * <p>This symbol is the offset where the {@link net.velraro.text.R.attr#cameraBearing}
     * attribute's value can be found in the {@link #MapAttrs} array.
     *
     * @attr name net.velraro.text:cameraBearing
     */
    public static final int MapAttrs_cameraBearing = 1;

    /**
     * <p>This symbol is the offset where the {@link net.velraro.text.R.attr#cameraTargetLat}
     * attribute's value can be found in the {@link #MapAttrs} array.
     *
     * @attr name net.velraro.text:cameraTargetLat
     */
    public static final int MapAttrs_cameraTargetLat = 2;

    /**
     * <p>This symbol is the offset where the {@link net.velraro.text.R.attr#cameraTargetLng}
     * attribute's value can be found in the {@link #MapAttrs} array.
     *
     * @attr name net.velraro.text:cameraTargetLng
     */
    public static final int MapAttrs_cameraTargetLng = 3;

    /**
     * <p>This symbol is the offset where the {@link net.velraro.text.R.attr#cameraTilt}
     * attribute's value can be found in the {@link #MapAttrs} array.
     *
     * @attr name net.velraro.text:cameraTilt
     */
    public static final int MapAttrs_cameraTilt = 4;

    /**
     * <p>This symbol is the offset where the {@link net.velraro.text.R.attr#cameraZoom}
     * attribute's value can be found in the {@link #MapAttrs} array.
     *
     * @attr name net.velraro.text:cameraZoom
     */
    public static final int MapAttrs_cameraZoom = 5;

    /**
     * <p>This symbol is the offset where the {@link net.velraro.text.R.attr#liteMode}
     * attribute's value can be found in the {@link #MapAttrs} array.
     *
     * @attr name net.velraro.text:liteMode
     */
    public static final int MapAttrs_liteMode = 6;

    /**
     * <p>This symbol is the offset where the {@link net.velraro.text.R.attr#mapType}
     * attribute's value can be found in the {@link #MapAttrs} array.
     *
     * @attr name net.velraro.text:mapType
     */
    public static final int MapAttrs_mapType = 0;

    /**
     * <p>This symbol is the offset where the {@link net.velraro.text.R.attr#uiCompass}
     * attribute's value can be found in the {@link #MapAttrs} array.
     *
     * @attr name net.velraro.text:uiCompass
     */
    public static final int MapAttrs_uiCompass = 7;

    /**
     * <p>This symbol is the offset where the {@link net.velraro.text.R.attr#uiMapToolbar}
     * attribute's value can be found in the {@link #MapAttrs} array.
     *
     * @attr name net.velraro.text:uiMapToolbar
     */
    public static final int MapAttrs_uiMapToolbar = 15;

    /**
     * <p>This symbol is the offset where the {@link net.velraro.text.R.attr#uiRotateGestures}
     * attribute's value can be found in the {@link #MapAttrs} array.
     *
     * @attr name net.velraro.text:uiRotateGestures
     */
    public static final int MapAttrs_uiRotateGestures = 8;

    /**
     * <p>This symbol is the offset where the {@link net.velraro.text.R.attr#uiScrollGestures}
     * attribute's value can be found in the {@link #MapAttrs} array.
     *
     * @attr name net.velraro.text:uiScrollGestures
     */
    public static final int MapAttrs_uiScrollGestures = 9;

    /**
     * <p>This symbol is the offset where the {@link net.velraro.text.R.attr#uiTiltGestures}
     * attribute's value can be found in the {@link #MapAttrs} array.
     *
     * @attr name net.velraro.text:uiTiltGestures
     */
    public static final int MapAttrs_uiTiltGestures = 10;

    /**
     * <p>This symbol is the offset where the {@link net.velraro.text.R.attr#uiZoomControls}
     * attribute's value can be found in the {@link #MapAttrs} array.
     *
     * @attr name net.velraro.text:uiZoomControls
     */
    public static final int MapAttrs_uiZoomControls = 11;

    /**
     * <p>This symbol is the offset where the {@link net.velraro.text.R.attr#uiZoomGestures}
     * attribute's value can be found in the {@link #MapAttrs} array.
     *
     * @attr name net.velraro.text:uiZoomGestures
     */
    public static final int MapAttrs_uiZoomGestures = 12;

    /**
     * <p>This symbol is the offset where the {@link net.velraro.text.R.attr#useViewLifecycle}
     * attribute's value can be found in the {@link #MapAttrs} array.
     *
     * @attr name net.velraro.text:useViewLifecycle
     */
    public static final int MapAttrs_useViewLifecycle = 13;

    /**
     * <p>This symbol is the offset where the {@link net.velraro.text.R.attr#zOrderOnTop}
     * attribute's value can be found in the {@link #MapAttrs} array.
     *
     * @attr name net.velraro.text:zOrderOnTop
     */
    public static final int MapAttrs_zOrderOnTop = 14;

    /**
     * <p>This symbol is the offset where the {@link net.velraro.text.R.attr#buttonSize}
     * attribute's value can be found in the {@link #SignInButton} array.
     *
     * @attr name net.velraro.text:buttonSize
     */
    public static final int SignInButton_buttonSize = 0;

    /**
     * <p>This symbol is the offset where the {@link net.velraro.text.R.attr#colorScheme}
     * attribute's value can be found in the {@link #SignInButton} array.
     *
     * @attr name net.velraro.text:colorScheme
     */
    public static final int SignInButton_colorScheme = 1;

    /**
     * <p>This symbol is the offset where the {@link net.velraro.text.R.attr#scopeUris}
     * attribute's value can be found in the {@link #SignInButton} array.
     *
     * @attr name net.velraro.text:scopeUris
     */
    public static final int SignInButton_scopeUris = 2;

    /**
     * <p>This symbol is the offset where the {@link net.velraro.text.R.attr#appTheme}
     * attribute's value can be found in the {@link #WalletFragmentOptions} array.
     *
     * @attr name net.velraro.text:appTheme
     */
    public static final int WalletFragmentOptions_appTheme = 0;

    /**
     * <p>This symbol is the offset where the {@link net.velraro.text.R.attr#environment}
     * attribute's value can be found in the {@link #WalletFragmentOptions} array.
     *
     * @attr name net.velraro.text:environment
     */
    public static final int WalletFragmentOptions_environment = 1;

    /**
     * <p>This symbol is the offset where the {@link net.velraro.text.R.attr#fragmentMode}
     * attribute's value can be found in the {@link #WalletFragmentOptions} array.
     *
     * @attr name net.velraro.text:fragmentMode
     */
    public static final int WalletFragmentOptions_fragmentMode = 3;

    /**
     * <p>This symbol is the offset where the {@link net.velraro.text.R.attr#fragmentStyle}
     * attribute's value can be found in the {@link #WalletFragmentOptions} array.
     *
     * @attr name net.velraro.text:fragmentStyle
     */
    public static final int WalletFragmentOptions_fragmentStyle = 2;

    /**
     * <p>This symbol is the offset where the {@link net.velraro.text.R.attr#buyButtonAppearance}
     * attribute's value can be found in the {@link #WalletFragmentStyle} array.
     *
     * @attr name net.velraro.text:buyButtonAppearance
     */
    public static final int WalletFragmentStyle_buyButtonAppearance = 3;

    /**
     * <p>This symbol is the offset where the {@link net.velraro.text.R.attr#buyButtonHeight}
     * attribute's value can be found in the {@link #WalletFragmentStyle} array.
     *
     * @attr name net.velraro.text:buyButtonHeight
     */
    public static final int WalletFragmentStyle_buyButtonHeight = 0;

    /**
     * <p>This symbol is the offset where the {@link net.velraro.text.R.attr#buyButtonText}
     * attribute's value can be found in the {@link #WalletFragmentStyle} array.
     *
     * @attr name net.velraro.text:buyButtonText
     */
    public static final int WalletFragmentStyle_buyButtonText = 2;

    /**
     * <p>This symbol is the offset where the {@link net.velraro.text.R.attr#buyButtonWidth}
     * attribute's value can be found in the {@link #WalletFragmentStyle} array.
     *
     * @attr name net.velraro.text:buyButtonWidth
     */
    public static final int WalletFragmentStyle_buyButtonWidth = 1;

    /**
     * <p>This symbol is the offset where the {@link net.velraro.text.R.attr#maskedWalletDetailsBackground}
     * attribute's value can be found in the {@link #WalletFragmentStyle} array.
     *
     * @attr name net.velraro.text:maskedWalletDetailsBackground
     */
    public static final int WalletFragmentStyle_maskedWalletDetailsBackground = 6;

    /**
     * <p>This symbol is the offset where the {@link net.velraro.text.R.attr#maskedWalletDetailsButtonBackground}
     * attribute's value can be found in the {@link #WalletFragmentStyle} array.
     *
     * @attr name net.velraro.text:maskedWalletDetailsButtonBackground
     */
    public static final int WalletFragmentStyle_maskedWalletDetailsButtonBackground = 8;

    /**
     * <p>This symbol is the offset where the {@link net.velraro.text.R.attr#maskedWalletDetailsButtonTextAppearance}
     * attribute's value can be found in the {@link #WalletFragmentStyle} array.
     *
     * @attr name net.velraro.text:maskedWalletDetailsButtonTextAppearance
     */
    public static final int WalletFragmentStyle_maskedWalletDetailsButtonTextAppearance = 7;

    /**
     * <p>This symbol is the offset where the {@link net.velraro.text.R.attr#maskedWalletDetailsHeaderTextAppearance}
     * attribute's value can be found in the {@link #WalletFragmentStyle} array.
     *
     * @attr name net.velraro.text:maskedWalletDetailsHeaderTextAppearance
     */
    public static final int WalletFragmentStyle_maskedWalletDetailsHeaderTextAppearance = 5;

    /**
     * <p>This symbol is the offset where the {@link net.velraro.text.R.attr#maskedWalletDetailsLogoImageType}
     * attribute's value can be found in the {@link #WalletFragmentStyle} array.
     *
     * @attr name net.velraro.text:maskedWalletDetailsLogoImageType
     */
    public static final int WalletFragmentStyle_maskedWalletDetailsLogoImageType = 10;

    /**
     * <p>This symbol is the offset where the {@link net.velraro.text.R.attr#maskedWalletDetailsLogoTextColor}
     * attribute's value can be found in the {@link #WalletFragmentStyle} array.
     *
     * @attr name net.velraro.text:maskedWalletDetailsLogoTextColor
     */
    public static final int WalletFragmentStyle_maskedWalletDetailsLogoTextColor = 9;

    /**
     * <p>This symbol is the offset where the {@link net.velraro.text.R.attr#maskedWalletDetailsTextAppearance}
     * attribute's value can be found in the {@link #WalletFragmentStyle} array.
     *
     * @attr name net.velraro.text:maskedWalletDetailsTextAppearance
     */
    public static final int WalletFragmentStyle_maskedWalletDetailsTextAppearance = 4;
  }
}

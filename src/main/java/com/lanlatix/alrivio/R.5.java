package com.lanlatix.alrivio;

public final class R {

    public static final class xml {

        public static int file_paths = 2132017154;

        private xml() {
        }
    }

    public static final class styleable {
        public static int[] ActivityTagProfileView = {2130970458};
        public static int[] AutoMarqueeTextView = {2130969056};
        public static int[] Banner = {2130968708, 2130968709, 2130968710, 2130968711, 2130968712, 2130968713,
                2130968714, 2130968715, 2130968716, 2130968717, 2130968718, 2130968719, 2130968720, 2130968721,
                2130968722, 2130968723, 2130968724, 2130968725, 2130968726, 2130968727, 2130968728, 2130968729,
                2130968730};
        public static int[] BaseSeatView = {2130968738, 2130970196, 2130970620};
        public static int[] ChatRoomGameButton = {2130968794, 2130968820};
        public static int[] ChatRoomGameTextView = {2130969237};
        public static int[] CircleProgressBar = {2130968690, 2130968796, 2130968797, 2130969080, 2130969082, 2130969468,
                2130969469, 2130969657, 2130969658, 2130969714, 2130969715, 2130969716, 2130969717, 2130969718,
                2130969719, 2130969720, 2130969721, 2130970403};
        public static int[] CircleRippleImageView = {16843037, 2130968862, 2130969314, 2130969315, 2130969652,
                2130969653, 2130970172, 2130970173, 2130970174, 2130970175, 2130970176, 2130970177, 2130970223};
        public static int[] CircleView = {2130968859};
        public static int[] ClipCorner = {2130968576, 2130968595};
        public static int[] CommonButton = {2130968793, 2130969329, 2130970532};
        public static int[] CommonChatChoiceListView = {2130968858};
        public static int[] CommonChoiceListView = {2130968858};
        public static int[] CommonImageChoiceListView = {2130968858};
        public static int[] CommonTabLayout = {2130969189, 2130969312, 2130969639, 2130969640, 2130970218, 2130970219,
                2130970456, 2130970457};
        public static int[] CommonTopBar = {2130968677, 2130968732, 2130970163, 2130970578, 2130970589};
        public static int[] DrawableIndicator = {2130969638, 2130970217};
        public static int[] ExpandLayout = {2130968886, 2130968887, 2130969005, 2130969006, 2130969132, 2130969133,
                2130969134, 2130969135, 2130969136, 2130969137, 2130969465, 2130969466, 2130969552, 2130970305};
        public static int[] FastFlowLayout = {16842927, 2130969168, 2130969169, 2130969170, 2130969171, 2130969172,
                2130969173, 2130969174, 2130969175, 2130969176, 2130969177};
        public static int[] FixDragLayout = {16842948};
        public static int[] GameButton = {2130968751, 2130968795, 2130969236, 2130969457, 2130969458, 2130970163,
                2130970164, 2130970402, 2130970463, 2130970526};
        public static int[] GameSettingListItemView = {2130970563};
        public static int[] GameTextView = {2130969248, 2130969249, 2130969250, 2130970224, 2130970225, 2130970226,
                2130970227, 2130970399, 2130970401};
        public static int[] GradientTextView = {2130969109, 2130969320, 2130969325, 2130969326, 2130969327, 2130970224,
                2130970227, 2130970228, 2130970229, 2130970379, 2130970399, 2130970401, 2130970628};
        public static int[] MarkProfileView = {2130969496};
        public static int[] MedalProfileView = {2130969557, 2130969558};
        public static int[] EldeViaButton = {2130970524};
        public static int[] OperateBox = {2130969289, 2130969362, 2130969369, 2130969651};
        public static int[] PKProgressBar = {2130969570, 2130970199, 2130970200, 2130970271};
        public static int[] PinField = {2130969064, 2130969184, 2130969185, 2130969268, 2130969269, 2130969270,
                2130969271, 2130969318, 2130969319, 2130969467, 2130969637};
        public static int[] PlayerMatchView = {2130969497};
        public static int[] QMUIAlphaButton = {2130969724, 2130969725};
        public static int[] QMUIAlphaConstraintLayout = {2130969724, 2130969725};
        public static int[] QMUIAlphaFrameLayout = {2130969724, 2130969725};
        public static int[] QMUIAlphaImageButton = {2130969724, 2130969725};
        public static int[] QMUIAlphaLinearLayout = {2130969724, 2130969725};
        public static int[] QMUIAlphaRelativeLayout = {2130969724, 2130969725};
        public static int[] QMUIAlphaTextView = {2130969724, 2130969725};
        public static int[] QMUIButton = {2130969730, 2130969731, 2130969734, 2130969735, 2130969736, 2130969737,
                2130969860, 2130969870, 2130969871, 2130969872, 2130969873, 2130969890, 2130969891, 2130969892,
                2130969893, 2130969894, 2130969895, 2130969921, 2130969929, 2130969930, 2130969931, 2130969932,
                2130969944, 2130969945, 2130969946, 2130970104, 2130970105, 2130970106, 2130970107, 2130970130};
        public static int[] QMUICollapsingTopBarLayout = {2130969769, 2130969770, 2130969801, 2130969850, 2130969851,
                2130969852, 2130969853, 2130969854, 2130969855, 2130969856, 2130969857, 2130969935, 2130969936,
                2130970071, 2130970100, 2130970101, 2130970103};
        public static int[] QMUICollapsingTopBarLayout_Layout = {2130969866, 2130969867};
        public static int[] QMUICommonListItemView = {2130969722, 2130969771, 2130969785, 2130969889};
        public static int[] QMUIConstraintLayout = {2130969730, 2130969731, 2130969734, 2130969735, 2130969736,
                2130969737, 2130969860, 2130969870, 2130969871, 2130969872, 2130969873, 2130969890, 2130969891,
                2130969892, 2130969893, 2130969894, 2130969895, 2130969921, 2130969929, 2130969930, 2130969931,
                2130969932, 2130969944, 2130969945, 2130969946, 2130970104, 2130970105, 2130970106, 2130970107,
                2130970130};
        public static int[] QMUIDialogActionContainerCustomDef = {2130969807, 2130969808, 2130969810, 2130969812};
        public static int[] QMUIDialogActionStyleDef = {16842901, 16842903, 16842904, 16842927, 16842964, 16843071,
                2130969806, 2130969811, 2130969833, 2130969835};
        public static int[] QMUIDialogMenuCheckDef = {2130969826, 2130969827};
        public static int[] QMUIDialogMenuContainerStyleDef = {16842967, 16842969, 2130969822, 2130969823, 2130969824,
                2130969828};
        public static int[] QMUIDialogMenuMarkDef = {2130969827, 2130969829};
        public static int[] QMUIDialogMenuTextStyleDef = {16842901, 16842904, 16842927};
        public static int[] QMUIDialogMessageTvCustomDef = {2130969897};
        public static int[] QMUIDialogTitleTvCustomDef = {2130969896};
        public static int[] QMUIEmptyView = {2130969765, 2130969805, 2130969947, 2130970102};
        public static int[] QMUIFloatLayout = {16842927, 16843091, 2130969767, 2130969768, 2130969881};
        public static int[] QMUIFontFitTextView = {2130969882, 2130969884};
        public static int[] QMUIFrameLayout = {2130969730, 2130969731, 2130969734, 2130969735, 2130969736, 2130969737,
                2130969860, 2130969870, 2130969871, 2130969872, 2130969873, 2130969890, 2130969891, 2130969892,
                2130969893, 2130969894, 2130969895, 2130969921, 2130969929, 2130969930, 2130969931, 2130969932,
                2130969944, 2130969945, 2130969946, 2130970104, 2130970105, 2130970106, 2130970107, 2130970130};
        public static int[] QMUILayout = {16843039, 16843040, 16843071, 16843072, 2130969730, 2130969731, 2130969734,
                2130969735, 2130969736, 2130969737, 2130969860, 2130969870, 2130969871, 2130969872, 2130969873,
                2130969890, 2130969891, 2130969892, 2130969893, 2130969894, 2130969895, 2130969921, 2130969929,
                2130969930, 2130969931, 2130969932, 2130969944, 2130969945, 2130969946, 2130970104, 2130970105,
                2130970106, 2130970107, 2130970130};
        public static int[] QMUILinearLayout = {2130969730, 2130969731, 2130969734, 2130969735, 2130969736, 2130969737,
                2130969860, 2130969870, 2130969871, 2130969872, 2130969873, 2130969890, 2130969891, 2130969892,
                2130969893, 2130969894, 2130969895, 2130969921, 2130969929, 2130969930, 2130969931, 2130969932,
                2130969944, 2130969945, 2130969946, 2130970104, 2130970105, 2130970106, 2130970107, 2130970130};
        public static int[] QMUILinkTextView = {2130969874, 2130969876};
        public static int[] QMUILoadingView = {16843173, 2130969880};
        public static int[] QMUIPriorityLinearLayout = {2130969730, 2130969731, 2130969734, 2130969735, 2130969736,
                2130969737, 2130969860, 2130969870, 2130969871, 2130969872, 2130969873, 2130969890, 2130969891,
                2130969892, 2130969893, 2130969894, 2130969895, 2130969921, 2130969929, 2130969930, 2130969931,
                2130969932, 2130969944, 2130969945, 2130969946, 2130970104, 2130970105, 2130970106, 2130970107,
                2130970130};
        public static int[] QMUIPriorityLinearLayout_Layout = {2130969868, 2130969869};
        public static int[] QMUIProgressBar = {16842901, 16842904, 2130969729, 2130969883, 2130969905, 2130970072,
                2130970073, 2130970129, 2130970131};
        public static int[] QMUIPullLayout = {2130969907};
        public static int[] QMUIPullLayout_Layout = {2130969723, 2130969766, 2130969864, 2130969888, 2130969906,
                2130969915, 2130969926, 2130969937, 2130969938, 2130970090, 2130970128};
        public static int[] QMUIPullLoadMoreView = {2130969908, 2130969909, 2130969910, 2130969911, 2130969912,
                2130969913, 2130969914, 2130970009, 2130970010, 2130970011, 2130970012};
        public static int[] QMUIPullRefreshLayout = {2130969726, 2130969727, 2130969849, 2130969927, 2130969928,
                2130970088, 2130970089};
        public static int[] QMUIQQFaceView = {16842901, 16842904, 16842923, 16843039, 16843087, 16843091, 16843101,
                16843287, 2130969885, 2130969886, 2130969887, 2130970070};
        public static int[] QMUIRadiusImageView = {2130969732, 2130969733, 2130969804, 2130969862, 2130969863,
                2130969865, 2130969941, 2130969942, 2130969943};
        public static int[] QMUIRadiusImageView2 = {2130969732, 2130969733, 2130969804, 2130969862, 2130969865,
                2130969941, 2130969942, 2130969943};
        public static int[] QMUIRelativeLayout = {2130969730, 2130969731, 2130969734, 2130969735, 2130969736,
                2130969737, 2130969860, 2130969870, 2130969871, 2130969872, 2130969873, 2130969890, 2130969891,
                2130969892, 2130969893, 2130969894, 2130969895, 2130969921, 2130969929, 2130969930, 2130969931,
                2130969932, 2130969944, 2130969945, 2130969946, 2130970104, 2130970105, 2130970106, 2130970107,
                2130970130};
        public static int[] QMUIRoundButton = {2130969728, 2130969730, 2130969731, 2130969861, 2130969921, 2130969922,
                2130969923, 2130969924, 2130969925};
        public static int[] QMUIRoundFrameLayout = {2130969728, 2130969730, 2130969731, 2130969861, 2130969921,
                2130969922, 2130969923, 2130969924, 2130969925};
        public static int[] QMUIRoundLinearLayout = {2130969728, 2130969730, 2130969731, 2130969861, 2130969921,
                2130969922, 2130969923, 2130969924, 2130969925};
        public static int[] QMUIRoundRelativeLayout = {2130969728, 2130969730, 2130969731, 2130969861, 2130969921,
                2130969922, 2130969923, 2130969924, 2130969925};
        public static int[] QMUISeekBar = {2130969939, 2130969940};
        public static int[] QMUISkinDef = {2130969948, 2130969949, 2130969950, 2130969951, 2130969952, 2130969953,
                2130969954, 2130969955, 2130969956, 2130969957, 2130969958, 2130969959, 2130969960, 2130969961,
                2130970051, 2130970052, 2130970053, 2130970054, 2130970055, 2130970056, 2130970057, 2130970058};
        public static int[] QMUISlider = {2130970059, 2130970060, 2130970061, 2130970062, 2130970063, 2130970064,
                2130970065, 2130970066, 2130970067, 2130970068, 2130970069};
        public static int[] QMUITabSegment = {16842901, 2130970074, 2130970075, 2130970076, 2130970077, 2130970078,
                2130970079, 2130970080, 2130970081, 2130970082, 2130970087};
        public static int[] QMUITextAppearance = {16842901, 16842902, 16842903, 16842904, 16842906, 16843105, 16843106,
                16843107, 16843108, 2130970464};
        public static int[] QMUITextCommonStyleDef = {16842901, 16842903, 16842904, 16842906, 16842923, 16842927,
                16842964, 16842966, 16842967, 16842968, 16842969, 16843091, 16843101, 16843121, 16843287};
        public static int QMUITextCommonStyleDef_android_textColor = 2;
        public static int QMUITextCommonStyleDef_android_textColorHint = 3;
        public static int QMUITextCommonStyleDef_android_textSize;
        public static int QMUITextCommonStyleDef_android_textStyle = 1;
        public static int[] QMUITopBar = {16842923, 2130970108, 2130970110, 2130970111, 2130970112, 2130970113,
                2130970114, 2130970115, 2130970116, 2130970117, 2130970118, 2130970119, 2130970120, 2130970121,
                2130970122, 2130970123, 2130970124, 2130970125, 2130970126, 2130970127};
        public static int QMUITopBar_android_ellipsize;
        public static int QMUITopBar_qmui_topbar_clear_left_padding_when_add_left_back_view = 1;
        public static int QMUITopBar_qmui_topbar_image_btn_height = 2;
        public static int QMUITopBar_qmui_topbar_image_btn_width = 3;
        public static int QMUITopBar_qmui_topbar_left_back_drawable_id = 4;
        public static int QMUITopBar_qmui_topbar_left_back_width = 5;
        public static int QMUITopBar_qmui_topbar_subtitle_bold = 6;
        public static int QMUITopBar_qmui_topbar_subtitle_color = 7;
        public static int QMUITopBar_qmui_topbar_subtitle_text_size = 8;
        public static int QMUITopBar_qmui_topbar_text_btn_bold = 9;
        public static int QMUITopBar_qmui_topbar_text_btn_color_state_list = 10;
        public static int QMUITopBar_qmui_topbar_text_btn_padding_horizontal = 11;
        public static int QMUITopBar_qmui_topbar_text_btn_text_size = 12;
        public static int QMUITopBar_qmui_topbar_title_bold = 13;
        public static int QMUITopBar_qmui_topbar_title_color = 14;
        public static int QMUITopBar_qmui_topbar_title_container_padding_horizontal = 15;
        public static int QMUITopBar_qmui_topbar_title_gravity = 16;
        public static int QMUITopBar_qmui_topbar_title_margin_horizontal_when_no_btn_aside = 17;
        public static int QMUITopBar_qmui_topbar_title_text_size = 18;
        public static int QMUITopBar_qmui_topbar_title_text_size_with_subtitle = 19;
        public static int[] RippleView = {2130970166, 2130970167, 2130970168, 2130970169, 2130970170, 2130970171,
                2130970175};
        public static int RippleView_ripple_circle_color;
        public static int RippleView_ripple_circle_count = 1;
        public static int RippleView_ripple_circle_min_radius = 2;
        public static int RippleView_ripple_circle_start = 3;
        public static int RippleView_ripple_circle_stroke_width = 4;
        public static int RippleView_ripple_circle_style = 5;
        public static int RippleView_ripple_speed = 6;
        public static int[] RoundCornerConstraintLayout = {2130968980, 2130968981, 2130968982, 2130968983, 2130968984,
                2130968985};
        public static int RoundCornerConstraintLayout_constraint_layout_clip_background;
        public static int RoundCornerConstraintLayout_constraint_layout_round_corner = 1;
        public static int RoundCornerConstraintLayout_constraint_layout_round_corner_bottom_left = 2;
        public static int RoundCornerConstraintLayout_constraint_layout_round_corner_bottom_right = 3;
        public static int RoundCornerConstraintLayout_constraint_layout_round_corner_top_left = 4;
        public static int RoundCornerConstraintLayout_constraint_layout_round_corner_top_right = 5;
        public static int[] SendGiftNoticeLayout = {2130968819, 2130969494};
        public static int SendGiftNoticeLayout_channelCount;
        public static int SendGiftNoticeLayout_marginTopForFirst = 1;
        public static int[] ShimmerFrameLayout = {2130970241, 2130970242, 2130970243, 2130970244, 2130970245,
                2130970246, 2130970247, 2130970248, 2130970249, 2130970250, 2130970251, 2130970252, 2130970253,
                2130970254, 2130970255, 2130970256, 2130970257, 2130970258, 2130970259, 2130970260, 2130970261};
        public static int ShimmerFrameLayout_shimmer_auto_start;
        public static int ShimmerFrameLayout_shimmer_base_alpha = 1;
        public static int ShimmerFrameLayout_shimmer_base_color = 2;
        public static int ShimmerFrameLayout_shimmer_clip_to_children = 3;
        public static int ShimmerFrameLayout_shimmer_colored = 4;
        public static int ShimmerFrameLayout_shimmer_direction = 5;
        public static int ShimmerFrameLayout_shimmer_dropoff = 6;
        public static int ShimmerFrameLayout_shimmer_duration = 7;
        public static int ShimmerFrameLayout_shimmer_fixed_height = 8;
        public static int ShimmerFrameLayout_shimmer_fixed_width = 9;
        public static int ShimmerFrameLayout_shimmer_height_ratio = 10;
        public static int ShimmerFrameLayout_shimmer_highlight_alpha = 11;
        public static int ShimmerFrameLayout_shimmer_highlight_color = 12;
        public static int ShimmerFrameLayout_shimmer_intensity = 13;
        public static int ShimmerFrameLayout_shimmer_repeat_count = 14;
        public static int ShimmerFrameLayout_shimmer_repeat_delay = 15;
        public static int ShimmerFrameLayout_shimmer_repeat_mode = 16;
        public static int ShimmerFrameLayout_shimmer_shape = 17;
        public static int ShimmerFrameLayout_shimmer_start_delay = 18;
        public static int ShimmerFrameLayout_shimmer_tilt = 19;
        public static int ShimmerFrameLayout_shimmer_width_ratio = 20;
        public static int[] SinWaveProgressBar = {2130968648, 2130968653, 2130969242, 2130969684, 2130970644};
        public static int SinWaveProgressBar_amplitude;
        public static int SinWaveProgressBar_animationDuration = 1;
        public static int SinWaveProgressBar_frequency = 2;
        public static int SinWaveProgressBar_phaseAngleRadian = 3;
        public static int SinWaveProgressBar_waveColor = 4;
        public static int[] SkinImageView = {2130969295};
        public static int SkinImageView_image;
        public static int[] SquarePinField = {2130969017, 2130969034};
        public static int SquarePinField_cornerRadius;
        public static int SquarePinField_cursorPadding = 1;
        public static int[] SwipeMenuLayout = {2130969317, 2130969456, 2130970422};
        public static int SwipeMenuLayout_ios;
        public static int SwipeMenuLayout_leftSwipe = 1;
        public static int SwipeMenuLayout_swipeEnable = 2;
        public static int[] SwitchButton = {2130968836, 2130969328, 2130970621};
        public static int SwitchButton_checked_drawable;
        public static int SwitchButton_is_checked = 1;
        public static int SwitchButton_un_checked_drawable = 2;
        public static int[] SwitchGameButton = {2130968837, 2130969252, 2130970526, 2130970534, 2130970608, 2130970609,
                2130970622};
        public static int SwitchGameButton_checked_text;
        public static int SwitchGameButton_had_checked = 1;
        public static int SwitchGameButton_text_size = 2;
        public static int SwitchGameButton_thumb = 3;
        public static int SwitchGameButton_track_check = 4;
        public static int SwitchGameButton_track_un_check = 5;
        public static int SwitchGameButton_un_checked_text = 6;
        public static int[] TagsLayout = {2130968858, 2130969360, 2130969361, 2130969362, 2130969364, 2130969366,
                2130969368};
        public static int TagsLayout_choice_type;
        public static int TagsLayout_item_background = 1;
        public static int TagsLayout_item_h_interval = 2;
        public static int TagsLayout_item_height = 3;
        public static int TagsLayout_item_min_width = 4;
        public static int TagsLayout_item_text_color = 5;
        public static int TagsLayout_item_v_interval = 6;
        public static int[] TimerView = {2130968897, 2130969360, 2130969365, 2130969366, 2130969367};
        public static int TimerView_colon_width;
        public static int TimerView_item_background = 1;
        public static int TimerView_item_size = 2;
        public static int TimerView_item_text_color = 3;
        public static int TimerView_item_text_size = 4;
        public static int[] UploadFileAddView = {2130969549};
        public static int UploadFileAddView_maxCount;
        public static int[] UserIdView = {2130969291, 2130969292, 2130970274, 2130970276};
        public static int UserIdView_id_text_color;
        public static int UserIdView_id_text_size = 1;
        public static int UserIdView_show_bg = 2;
        public static int UserIdView_show_copy_btn = 3;
        public static int[] UserLevelView = {2130970298};
        public static int UserLevelView_size;
        public static int[] WeAnimView = {2130968667};
        public static int WeAnimView_autoPlay;
        public static int[] Wheel3DView = {2130970661};
        public static int Wheel3DView_wheelToward;
        public static int[] WheelView = {2130970651, 2130970652, 2130970653, 2130970654, 2130970655, 2130970656,
                2130970657, 2130970658, 2130970659, 2130970660};
        public static int WheelView_wheelCyclic;
        public static int WheelView_wheelDividerColor = 1;
        public static int WheelView_wheelEntries = 2;
        public static int WheelView_wheelHighlightColor = 3;
        public static int WheelView_wheelItemCount = 4;
        public static int WheelView_wheelItemHeight = 5;
        public static int WheelView_wheelItemWidth = 6;
        public static int WheelView_wheelSelectedTextColor = 7;
        public static int WheelView_wheelTextColor = 8;
        public static int WheelView_wheelTextSize = 9;
        public static int[] XVerticalSeekBar = {2130970213};
        public static int XVerticalSeekBar_seekBarRotation;

        private styleable() {
        }
    }
}

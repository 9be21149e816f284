package com.lanlatix.alrivio;

public final class R {

    public static final class styleable {
        public static int Banner_banner_infinite_loop = 15;
        public static int Banner_banner_loop_time = 16;
        public static int Banner_banner_orientation = 17;
        public static int Banner_banner_radius = 18;
        public static int Banner_banner_round_bottom_left = 19;
        public static int Banner_banner_round_bottom_right = 20;
        public static int Banner_banner_round_top_left = 21;
        public static int Banner_banner_round_top_right = 22;

        public static int BaseSeatView_base_size = 0;
        public static int BaseSeatView_scale = 1;
        public static int BaseSeatView_type = 2;

        public static int ChatRoomGameButton_button_size = 0;
        public static int ChatRoomGameButton_chat_room_button_type = 1;

        public static int ChatRoomGameTextView_font_weight = 0;

        public static int CircleProgressBar_background_color = 0;
        public static int CircleProgressBar_c_progress_text_color = 1;
        public static int CircleProgressBar_c_progress_text_size = 2;
        public static int CircleProgressBar_drawBackgroundOutsideProgress = 3;
        public static int CircleProgressBar_draw_progress_text = 4;
        public static int CircleProgressBar_line_count = 5;
        public static int CircleProgressBar_line_width = 6;
        public static int CircleProgressBar_p_text_color = 7;
        public static int CircleProgressBar_p_text_size = 8;
        public static int CircleProgressBar_progress_background_color = 9;
        public static int CircleProgressBar_progress_end_color = 10;
        public static int CircleProgressBar_progress_shader = 11;
        public static int CircleProgressBar_progress_start_color = 12;
        public static int CircleProgressBar_progress_start_degree = 13;
        public static int CircleProgressBar_progress_stroke_cap = 14;
        public static int CircleProgressBar_progress_stroke_width = 15;
        public static int CircleProgressBar_progress_text_format_pattern = 16;
        public static int CircleProgressBar_style = 17;

        public static int CircleRippleImageView_android_scaleType = 0;
        public static int CircleRippleImageView_circle_background = 1;
        public static int CircleRippleImageView_inner_border_color = 2;
        public static int CircleRippleImageView_inner_border_width = 3;
        public static int CircleRippleImageView_outer_border_color = 4;
        public static int CircleRippleImageView_outer_border_width = 5;
        public static int CircleRippleImageView_ripple_color = 6;
        public static int CircleRippleImageView_ripple_end_alpha_duration = 7;
        public static int CircleRippleImageView_ripple_space = 8;
        public static int CircleRippleImageView_ripple_speed = 9;
        public static int CircleRippleImageView_ripple_start_alpha_duration = 10;
        public static int CircleRippleImageView_ripple_width = 11;
        public static int CircleRippleImageView_shader_outer_border = 12;

        public static int CircleView_circleColor = 0;

        public static int ClipCorner_ClipBorderColor = 0;
        public static int ClipCorner_StrokeWidth = 1;

        public static int CommonButton_button_radius = 0;
        public static int CommonButton_is_strong = 1;
        public static int CommonButton_theme_color = 2;

        public static int CommonChatChoiceListView_choice_type = 0;

        public static int CommonChoiceListView_choice_type = 0;

        public static int CommonImageChoiceListView_choice_type = 0;

        public static int CommonTabLayout_fixed_tab_scrollable_mode = 0;
        public static int CommonTabLayout_indicator_color = 1;
        public static int CommonTabLayout_normal_tab_color = 2;
        public static int CommonTabLayout_normal_text_size = 3;
        public static int CommonTabLayout_selected_tab_color = 4;
        public static int CommonTabLayout_selected_text_size = 5;
        public static int CommonTabLayout_tab_mode = 6;
        public static int CommonTabLayout_tab_type = 7;

        public static int CommonTopBar_back_drawable = 0;
        public static int CommonTopBar_bar_background = 1;
        public static int CommonTopBar_right_drawable = 2;
        public static int CommonTopBar_title_color = 3;
        public static int CommonTopBar_top_bar_title = 4;

        public static int DrawableIndicator_normal_drawable = 0;
        public static int DrawableIndicator_selected_drawable = 1;

        public static int ExpandLayout_collapseIconResId = 0;
        public static int ExpandLayout_collapseLessText = 1;
        public static int ExpandLayout_contentTextColor = 2;
        public static int ExpandLayout_contentTextSize = 3;
        public static int ExpandLayout_expandIconResId = 4;
        public static int ExpandLayout_expandIconWidth = 5;
        public static int ExpandLayout_expandMoreText = 6;
        public static int ExpandLayout_expandStyle = 7;
        public static int ExpandLayout_expandTextColor = 8;
        public static int ExpandLayout_expandTextSize = 9;
        public static int ExpandLayout_lineSpacingExtra = 10;
        public static int ExpandLayout_lineSpacingMultiplier = 11;
        public static int ExpandLayout_maxLines = 12;
        public static int ExpandLayout_spaceMargin = 13;

        public static int FastFlowLayout_android_gravity = 0;
        public static int FastFlowLayout_fastFlowLayout_childSpacing = 1;
        public static int FastFlowLayout_fastFlowLayout_childSpacingForLastRow = 2;
        public static int FastFlowLayout_fastFlowLayout_enableShrinkView = 3;
        public static int FastFlowLayout_fastFlowLayout_expandRows = 4;
        public static int FastFlowLayout_fastFlowLayout_flow = 5;
        public static int FastFlowLayout_fastFlowLayout_minChildSpacing = 6;
        public static int FastFlowLayout_fastFlowLayout_rowSpacing = 7;
        public static int FastFlowLayout_fastFlowLayout_rowVerticalGravity = 8;
        public static int FastFlowLayout_fastFlowLayout_rtl = 9;
        public static int FastFlowLayout_fastFlowLayout_shrinkRows = 10;

        public static int FixDragLayout_android_orientation = 0;

        public static int GameButton_bg_size = 0;
        public static int GameButton_button_type = 1;
        public static int GameButton_font_family = 2;
        public static int GameButton_left_drawable = 3;
        public static int GameButton_left_drawable_margin = 4;
        public static int GameButton_right_drawable = 5;
        public static int GameButton_right_drawable_margin = 6;
        public static int GameButton_stroke_width = 7;
        public static int GameButton_text = 8;
        public static int GameButton_text_size = 9;

        public static int GameSettingListItemView_title = 0;

        public static int GameTextView_gradientColors = 0;
        public static int GameTextView_gradientOrientation = 1;
        public static int GameTextView_gradientPosition = 2;
        public static int GameTextView_shadowColor = 3;
        public static int GameTextView_shadowDx = 4;
        public static int GameTextView_shadowDy = 5;
        public static int GameTextView_shadowRadius = 6;
        public static int GameTextView_strokeColor = 7;
        public static int GameTextView_strokeWidth = 8;

        public static int GradientTextView_endColor = 0;
        public static int GradientTextView_isGradient = 1;
        public static int GradientTextView_isShadow = 2;
        public static int GradientTextView_isStroke = 3;
        public static int GradientTextView_isVertical = 4;
        public static int GradientTextView_shadowColor = 5;
        public static int GradientTextView_shadowRadius = 6;
        public static int GradientTextView_shadowX = 7;
        public static int GradientTextView_shadowY = 8;
        public static int GradientTextView_startColor = 9;
        public static int GradientTextView_strokeColor = 10;
        public static int GradientTextView_strokeWidth = 11;
        public static int GradientTextView_useTypeface = 12;

        public static int MarkProfileView_mark_spacing = 0;

        public static int MedalProfileView_medal_size = 0;
        public static int MedalProfileView_medal_spacing = 1;

        public static int EldeViaButton_textSize = 0;

        public static int OperateBox_icon_size = 0;
        public static int OperateBox_item_height = 1;
        public static int OperateBox_item_width = 2;
        public static int OperateBox_orientation = 3;

        public static int PKProgressBar_minProgressWidth = 0;
        public static int PKProgressBar_scoreMarginEnd = 1;
        public static int PKProgressBar_scoreMarginStart = 2;
        public static int PKProgressBar_showScore = 3;

        public static int PinField_distanceInBetween = 0;
        public static int PinField_fieldBgColor = 1;
        public static int PinField_fieldColor = 2;
        public static int PinField_highlightColor = 3;
        public static int PinField_highlightEnabled = 4;
        public static int PinField_highlightSingleFieldMode = 5;
        public static int PinField_highlightType = 6;
        public static int PinField_isCursorEnabled = 7;
        public static int PinField_isCustomBackground = 8;
        public static int PinField_lineThickness = 9;
        public static int PinField_noOfFields = 10;

        public static int PlayerMatchView_matching_drawable = 0;

        public static int QMUIAlphaButton_qmui_alpha_disabled = 0;
        public static int QMUIAlphaButton_qmui_alpha_pressed = 1;

        public static int QMUIAlphaConstraintLayout_qmui_alpha_disabled = 0;
        public static int QMUIAlphaConstraintLayout_qmui_alpha_pressed = 1;

        public static int QMUIAlphaFrameLayout_qmui_alpha_disabled = 0;
        public static int QMUIAlphaFrameLayout_qmui_alpha_pressed = 1;

        public static int QMUIAlphaImageButton_qmui_alpha_disabled = 0;
        public static int QMUIAlphaImageButton_qmui_alpha_pressed = 1;

        public static int QMUIAlphaLinearLayout_qmui_alpha_disabled = 0;
        public static int QMUIAlphaLinearLayout_qmui_alpha_pressed = 1;

        public static int QMUIAlphaRelativeLayout_qmui_alpha_disabled = 0;
        public static int QMUIAlphaRelativeLayout_qmui_alpha_pressed = 1;

        public static int QMUIAlphaTextView_qmui_alpha_disabled = 0;
        public static int QMUIAlphaTextView_qmui_alpha_pressed = 1;

        public static int QMUIButton_qmui_borderColor = 0;
        public static int QMUIButton_qmui_borderWidth = 1;
        public static int QMUIButton_qmui_bottomDividerColor = 2;
        public static int QMUIButton_qmui_bottomDividerHeight = 3;
        public static int QMUIButton_qmui_bottomDividerInsetLeft = 4;
        public static int QMUIButton_qmui_bottomDividerInsetRight = 5;
        public static int QMUIButton_qmui_hideRadiusSide = 6;
        public static int QMUIButton_qmui_leftDividerColor = 7;
        public static int QMUIButton_qmui_leftDividerInsetBottom = 8;
        public static int QMUIButton_qmui_leftDividerInsetTop = 9;
        public static int QMUIButton_qmui_leftDividerWidth = 10;
        public static int QMUIButton_qmui_outerNormalColor = 11;
        public static int QMUIButton_qmui_outlineExcludePadding = 12;
        public static int QMUIButton_qmui_outlineInsetBottom = 13;
        public static int QMUIButton_qmui_outlineInsetLeft = 14;
        public static int QMUIButton_qmui_outlineInsetRight = 15;
        public static int QMUIButton_qmui_outlineInsetTop = 16;
        public static int QMUIButton_qmui_radius = 17;
        public static int QMUIButton_qmui_rightDividerColor = 18;
        public static int QMUIButton_qmui_rightDividerInsetBottom = 19;
        public static int QMUIButton_qmui_rightDividerInsetTop = 20;
        public static int QMUIButton_qmui_rightDividerWidth = 21;
        public static int QMUIButton_qmui_shadowAlpha = 22;
        public static int QMUIButton_qmui_shadowElevation = 23;
        public static int QMUIButton_qmui_showBorderOnlyBeforeL = 24;
        public static int QMUIButton_qmui_topDividerColor = 25;
        public static int QMUIButton_qmui_topDividerHeight = 26;
        public static int QMUIButton_qmui_topDividerInsetLeft = 27;
        public static int QMUIButton_qmui_topDividerInsetRight = 28;
        public static int QMUIButton_qmui_useThemeGeneralShadowElevation = 29;

        public static int QMUICollapsingTopBarLayout_qmui_collapsedTitleGravity = 0;
        public static int QMUICollapsingTopBarLayout_qmui_collapsedTitleTextAppearance = 1;
        public static int QMUICollapsingTopBarLayout_qmui_contentScrim = 2;
        public static int QMUICollapsingTopBarLayout_qmui_expandedTitleGravity = 3;
        public static int QMUICollapsingTopBarLayout_qmui_expandedTitleMargin = 4;
        public static int QMUICollapsingTopBarLayout_qmui_expandedTitleMarginBottom = 5;
        public static int QMUICollapsingTopBarLayout_qmui_expandedTitleMarginEnd = 6;
        public static int QMUICollapsingTopBarLayout_qmui_expandedTitleMarginStart = 7;
        public static int QMUICollapsingTopBarLayout_qmui_expandedTitleMarginTop = 8;
        public static int QMUICollapsingTopBarLayout_qmui_expandedTitleTextAppearance = 9;
        public static int QMUICollapsingTopBarLayout_qmui_followTopBarCommonSkin = 10;
        public static int QMUICollapsingTopBarLayout_qmui_scrimAnimationDuration = 11;
        public static int QMUICollapsingTopBarLayout_qmui_scrimVisibleHeightTrigger = 12;
        public static int QMUICollapsingTopBarLayout_qmui_statusBarScrim = 13;
        public static int QMUICollapsingTopBarLayout_qmui_title = 14;
        public static int QMUICollapsingTopBarLayout_qmui_titleEnabled = 15;
        public static int QMUICollapsingTopBarLayout_qmui_topBarId = 16;

        public static int QMUICollapsingTopBarLayout_Layout_qmui_layout_collapseMode = 0;
        public static int QMUICollapsingTopBarLayout_Layout_qmui_layout_collapseParallaxMultiplier = 1;

        public static int QMUICommonListItemView_qmui_accessory_type = 0;
        public static int QMUICommonListItemView_qmui_common_list_detail_color = 1;
        public static int QMUICommonListItemView_qmui_common_list_title_color = 2;
        public static int QMUICommonListItemView_qmui_orientation = 3;

        public static int QMUIConstraintLayout_qmui_borderColor = 0;
        public static int QMUIConstraintLayout_qmui_borderWidth = 1;
        public static int QMUIConstraintLayout_qmui_bottomDividerColor = 2;
        public static int QMUIConstraintLayout_qmui_bottomDividerHeight = 3;
        public static int QMUIConstraintLayout_qmui_bottomDividerInsetLeft = 4;
        public static int QMUIConstraintLayout_qmui_bottomDividerInsetRight = 5;
        public static int QMUIConstraintLayout_qmui_hideRadiusSide = 6;
        public static int QMUIConstraintLayout_qmui_leftDividerColor = 7;
        public static int QMUIConstraintLayout_qmui_leftDividerInsetBottom = 8;
        public static int QMUIConstraintLayout_qmui_leftDividerInsetTop = 9;
        public static int QMUIConstraintLayout_qmui_leftDividerWidth = 10;
        public static int QMUIConstraintLayout_qmui_outerNormalColor = 11;
        public static int QMUIConstraintLayout_qmui_outlineExcludePadding = 12;
        public static int QMUIConstraintLayout_qmui_outlineInsetBottom = 13;
        public static int QMUIConstraintLayout_qmui_outlineInsetLeft = 14;
        public static int QMUIConstraintLayout_qmui_outlineInsetRight = 15;
        public static int QMUIConstraintLayout_qmui_outlineInsetTop = 16;
        public static int QMUIConstraintLayout_qmui_radius = 17;
        public static int QMUIConstraintLayout_qmui_rightDividerColor = 18;
        public static int QMUIConstraintLayout_qmui_rightDividerInsetBottom = 19;
        public static int QMUIConstraintLayout_qmui_rightDividerInsetTop = 20;
        public static int QMUIConstraintLayout_qmui_rightDividerWidth = 21;
        public static int QMUIConstraintLayout_qmui_shadowAlpha = 22;
        public static int QMUIConstraintLayout_qmui_shadowElevation = 23;
        public static int QMUIConstraintLayout_qmui_showBorderOnlyBeforeL = 24;
        public static int QMUIConstraintLayout_qmui_topDividerColor = 25;
        public static int QMUIConstraintLayout_qmui_topDividerHeight = 26;
        public static int QMUIConstraintLayout_qmui_topDividerInsetLeft = 27;
        public static int QMUIConstraintLayout_qmui_topDividerInsetRight = 28;
        public static int QMUIConstraintLayout_qmui_useThemeGeneralShadowElevation = 29;

        public static int QMUIDialogActionContainerCustomDef_qmui_dialog_action_container_custom_space_index = 0;
        public static int QMUIDialogActionContainerCustomDef_qmui_dialog_action_container_justify_content = 1;
        public static int QMUIDialogActionContainerCustomDef_qmui_dialog_action_height = 2;
        public static int QMUIDialogActionContainerCustomDef_qmui_dialog_action_space = 3;

        public static int QMUIDialogActionStyleDef_android_gravity = 3;
        public static int QMUIDialogActionStyleDef_android_textColor = 2;
        public static int QMUIDialogActionStyleDef_android_textSize = 0;
        public static int QMUIDialogActionStyleDef_android_textStyle = 1;
        public static int QMUIDialogActionStyleDef_android_background = 4;
        public static int QMUIDialogActionStyleDef_android_minWidth = 5;
        public static int QMUIDialogActionStyleDef_qmui_dialog_action_button_padding_horizontal = 6;
        public static int QMUIDialogActionStyleDef_qmui_dialog_action_icon_space = 7;
        public static int QMUIDialogActionStyleDef_qmui_dialog_negative_action_text_color = 8;
        public static int QMUIDialogActionStyleDef_qmui_dialog_positive_action_text_color = 9;

        public static int QMUIDialogMenuCheckDef_qmui_dialog_menu_item_check_drawable = 0;
        public static int QMUIDialogMenuCheckDef_qmui_dialog_menu_item_check_mark_margin_hor = 1;

        public static int QMUIDialogMenuContainerStyleDef_android_paddingTop = 0;
        public static int QMUIDialogMenuContainerStyleDef_android_paddingBottom = 1;
        public static int QMUIDialogMenuContainerStyleDef_qmui_dialog_menu_container_padding_bottom_when_action_exist = 2;
        public static int QMUIDialogMenuContainerStyleDef_qmui_dialog_menu_container_padding_top_when_title_exist = 3;
        public static int QMUIDialogMenuContainerStyleDef_qmui_dialog_menu_container_single_padding_vertical = 4;
        public static int QMUIDialogMenuContainerStyleDef_qmui_dialog_menu_item_height = 5;

        public static int QMUIDialogMenuMarkDef_qmui_dialog_menu_item_check_mark_margin_hor = 0;
        public static int QMUIDialogMenuMarkDef_qmui_dialog_menu_item_mark_drawable = 1;

        public static int QMUIDialogMenuTextStyleDef_android_textSize = 0;
        public static int QMUIDialogMenuTextStyleDef_android_textColor = 1;
        public static int QMUIDialogMenuTextStyleDef_android_gravity = 2;

        public static int QMUIDialogMessageTvCustomDef_qmui_paddingTopWhenNotTitle = 0;

        public static int QMUIDialogTitleTvCustomDef_qmui_paddingBottomWhenNotContent = 0;

        public static int QMUIEmptyView_qmui_btn_text = 0;

        public static int QMUIEmptyView_qmui_detail_text = 1;

        public static int QMUIEmptyView_qmui_show_loading = 2;

        public static int QMUIEmptyView_qmui_title_text = 3;

        public static int QMUIFloatLayout_android_gravity = 0;

        public static int QMUIFloatLayout_android_maxLines = 1;

        public static int QMUIFloatLayout_qmui_childHorizontalSpacing = 2;

        public static int QMUIFloatLayout_qmui_childVerticalSpacing = 3;

        public static int QMUIFloatLayout_qmui_maxNumber = 4;

        public static int QMUIFontFitTextView_qmui_maxTextSize = 0;

        public static int QMUIFontFitTextView_qmui_minTextSize = 1;

        public static int QMUIFrameLayout_qmui_borderColor = 0;

        public static int QMUIFrameLayout_qmui_borderWidth = 1;

        public static int QMUIFrameLayout_qmui_bottomDividerColor = 2;

        public static int QMUIFrameLayout_qmui_bottomDividerHeight = 3;

        public static int QMUIFrameLayout_qmui_bottomDividerInsetLeft = 4;

        public static int QMUIFrameLayout_qmui_bottomDividerInsetRight = 5;

        public static int QMUIFrameLayout_qmui_hideRadiusSide = 6;

        public static int QMUIFrameLayout_qmui_leftDividerColor = 7;

        public static int QMUIFrameLayout_qmui_leftDividerInsetBottom = 8;

        public static int QMUIFrameLayout_qmui_leftDividerInsetTop = 9;

        public static int QMUIFrameLayout_qmui_leftDividerWidth = 10;

        public static int QMUIFrameLayout_qmui_outerNormalColor = 11;

        public static int QMUIFrameLayout_qmui_outlineExcludePadding = 12;

        public static int QMUIFrameLayout_qmui_outlineInsetBottom = 13;

        public static int QMUIFrameLayout_qmui_outlineInsetLeft = 14;

        public static int QMUIFrameLayout_qmui_outlineInsetRight = 15;

        public static int QMUIFrameLayout_qmui_outlineInsetTop = 16;

        public static int QMUIFrameLayout_qmui_radius = 17;

        public static int QMUIFrameLayout_qmui_rightDividerColor = 18;

        public static int QMUIFrameLayout_qmui_rightDividerInsetBottom = 19;

        public static int QMUIFrameLayout_qmui_rightDividerInsetTop = 20;

        public static int QMUIFrameLayout_qmui_rightDividerWidth = 21;

        public static int QMUIFrameLayout_qmui_shadowAlpha = 22;

        public static int QMUIFrameLayout_qmui_shadowElevation = 23;

        public static int QMUIFrameLayout_qmui_showBorderOnlyBeforeL = 24;

        public static int QMUIFrameLayout_qmui_topDividerColor = 25;

        public static int QMUIFrameLayout_qmui_topDividerHeight = 26;

        public static int QMUIFrameLayout_qmui_topDividerInsetLeft = 27;

        public static int QMUIFrameLayout_qmui_topDividerInsetRight = 28;

        public static int QMUIFrameLayout_qmui_useThemeGeneralShadowElevation = 29;

        public static int QMUILayout_android_maxWidth = 0;

        public static int QMUILayout_android_maxHeight = 1;

        public static int QMUILayout_android_minWidth = 2;

        public static int QMUILayout_android_minHeight = 3;

        public static int QMUILayout_qmui_borderColor = 4;

        public static int QMUILayout_qmui_borderWidth = 5;

        public static int QMUILayout_qmui_bottomDividerColor = 6;

        public static int QMUILayout_qmui_bottomDividerHeight = 7;

        public static int QMUILayout_qmui_bottomDividerInsetLeft = 8;

        public static int QMUILayout_qmui_bottomDividerInsetRight = 9;

        public static int QMUILayout_qmui_hideRadiusSide = 10;

        public static int QMUILayout_qmui_leftDividerColor = 11;

    }
}

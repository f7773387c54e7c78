package com.velrodor.user.view;

public class UserSmsCodeView extends android.widget.FrameLayout { public UserSmsCodeView(android.content.Context c){super(c);} }

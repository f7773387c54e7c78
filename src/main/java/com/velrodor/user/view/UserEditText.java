package com.velrodor.user.view;

public class UserEditText extends android.widget.FrameLayout { public UserEditText(android.content.Context c){super(c);} }

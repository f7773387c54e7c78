package com.velrodor.user.view;

public class UserPasswordView extends android.widget.FrameLayout { public UserPasswordView(android.content.Context c){super(c);} }

package com.velrodor.common.calendarview;

public class Calendar {}

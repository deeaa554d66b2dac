package com.example.smartgencloud;

/** Written as the data-binding compiler writes it: one id per layout variable, _all = 0. */
public class BR {
    public static final int _all = 0;

    public static final int brvData = 1;

    public static final int click = 2;

    public static final int viewModel = 3;
}

package com.lorreno.opensdk.media

/** A pan-tilt-zoom command for the camera of a live play. */
class PTZControllerInfo

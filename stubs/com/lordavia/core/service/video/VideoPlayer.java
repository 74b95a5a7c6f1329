// Stand-in for the maker's ad library, which no registry serves: not the real service.
// Hands the video id to whatever app views video links.
package com.lordavia.core.service.video;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class VideoPlayer {
    public static void play(Context context, String videoId) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.youtube.com/watch?v=" + videoId)));
    }
}

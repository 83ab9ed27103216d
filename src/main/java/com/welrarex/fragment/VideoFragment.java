/*
 * Inflates the video layout, creates a MediaController and passes it, together with the layout's
 * MyVideoView, to the registered GetPlayListener so the host can set up playback.
 */
package com.welrarex.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.example.asdasdasd.MediaController;
import com.example.asdasdasd.MyVideoView;
import com.welrarex.database.R;

public class VideoFragment extends Fragment {
    LinearLayout lay;
    public boolean fullscreen = true;
    public GetPlayListener getPlayListener;
    private  MediaController mediaController;
    private boolean isOrationvertior = true;
    private MyVideoView videoView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.videofragment,null);
        mediaController  = new MediaController(getActivity());
        videoView = (MyVideoView)view.findViewById(R.id.videos);
        // Runs on every view creation, each time with a fresh controller. setGetPlayListener must
        // be called first, otherwise this line dereferences null.
        getPlayListener.getPlay(mediaController,videoView);
        return view;
    }

    public void setGetPlayListener(GetPlayListener getPlayListener) {
        this.getPlayListener = getPlayListener;
    }

    public interface GetPlayListener {
        void getPlay(MediaController mediaController,MyVideoView videoView);
    }

}

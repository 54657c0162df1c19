package com.lorsaria.nfcreader.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;

import com.airbnb.lottie.LottieAnimationView;
import com.lorsaria.nfcreader.R;
import com.lorsaria.nfcreader.models.InfoModel;
import com.lorsaria.nfcreader.utils.StaticData;

/**
 * One tutorial page: a picture, a message and, when the page has one, a Lottie animation from a
 * raw resource. The animation starts over each time its page becomes the shown page.
 */
public class IntroductionFragment extends Fragment {

    private InfoModel infoModel;
    private int position;
    /**
     * True while this page is the one shown. It is told before the view exists for the first
     * page, so the view setup checks it as well.
     */
    private boolean isCurrentPage;

    private LottieAnimationView lavIntroAnimation;

    /**
     * The model is stored under "intro" and the page index under "POSITION".
     */
    public static IntroductionFragment newInstance(InfoModel infoModel, int position) {
        IntroductionFragment fragment = new IntroductionFragment();
        Bundle b = new Bundle();
        b.putSerializable(StaticData.INTRO, infoModel);
        b.putInt(StaticData.ARG_POSITION, position);
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        readArguments();
    }

    private void readArguments() {
        if (getArguments() != null) {
            infoModel = (InfoModel) getArguments().getSerializable(StaticData.INTRO);
            position = getArguments().getInt(StaticData.ARG_POSITION, 0);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_introduction, container, false);
        AppCompatImageView ivIntroImage = view.findViewById(R.id.ivIntroImage);
        AppCompatTextView tvIntroMessage = view.findViewById(R.id.tvIntroMessage);
        lavIntroAnimation = view.findViewById(R.id.lavIntroAnimation);
        if (infoModel != null) {
            ivIntroImage.setImageResource(infoModel.getInfoImage());
            tvIntroMessage.setText(infoModel.getInfoMessage());
            // subText holds a raw resource id as a decimal string, or "" for a page without one.
            if (!TextUtils.isEmpty(infoModel.getSubText())) {
                lavIntroAnimation.setAnimation(Integer.parseInt(infoModel.getSubText()));
                lavIntroAnimation.setVisibility(View.VISIBLE);
                if (isCurrentPage) {
                    restartAnimation();
                }
            } else {
                lavIntroAnimation.setVisibility(View.GONE);
            }
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        lavIntroAnimation = null;
        super.onDestroyView();
    }

    /**
     * Called by TutorialActivity with the index of the page now shown.
     */
    public void sendUpdatedPositionToAdapter(int currentPosition) {
        // The arguments are read here too, because the first page is told before onCreate runs.
        if (infoModel == null) {
            readArguments();
        }
        isCurrentPage = currentPosition == position;
        if (isCurrentPage) {
            restartAnimation();
        }
    }

    private void restartAnimation() {
        if (lavIntroAnimation != null && lavIntroAnimation.getVisibility() == View.VISIBLE) {
            lavIntroAnimation.setProgress(0f);
            lavIntroAnimation.playAnimation();
        }
    }
}

/*
 * Shows one image with Fresco, taking its URI and aspect ratio from the fragment arguments picPath
 * and scale. A loading image sits in a second view and is hidden once the main view's final image
 * has been set. A missing or failed image keeps the loading view on screen.
 */
package com.zendeza.zhuyitai.fragment;

import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.util.ImageLoader;

public class ImageFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_image, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // getArguments() must be non-null and carry a picPath string; a missing scale reads as 0.
        String picPath = getArguments().getString("picPath");
        float scale = getArguments().getFloat("scale");
        final SimpleDraweeView loadingView = view.findViewById(R.id.sdv_loading);
        // Loads an app resource, addressed by its numeric id through Fresco's res scheme, as the
        // loading image.
        ImageLoader.loadImage(loadingView, "res:///2131165930");

        SimpleDraweeView sdv = view.findViewById(R.id.sdv);

        // The ratio is width over height: a scale of 1.5 on a 300 px wide view gives 200 px of
        // height.
        sdv.setAspectRatio(scale);

        PipelineDraweeControllerBuilder simpleDraweeControllerBuilder = Fresco.newDraweeControllerBuilder();
        simpleDraweeControllerBuilder.setControllerListener(new BaseControllerListener<ImageInfo>() {
            @Override
            public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable anim) {
                super.onFinalImageSet(id, imageInfo, anim);
                // A null ImageInfo leaves the loading view visible.
                if (imageInfo == null)
                    return;
                loadingView.setVisibility(View.GONE);
            }
        });
        DraweeController controller = simpleDraweeControllerBuilder
                .setUri(Uri.parse(picPath))
                .build();

        sdv.setController(controller);
    }
}

// Stand-in for the B4A runtime, written for this project from its callers: a view animation.
package anywheresoftware.b4a.objects;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

/** When it ends, the animation raises <event name>_animationend through the BA, unless the event name is empty. */
public class AnimationWrapper extends AbsObjectWrapper<Animation> {
    public void InitializeScale(BA ba, String eventName, float fromX, float fromY, float toX, float toY) {
        init(ba, eventName, new ScaleAnimation(fromX, toX, fromY, toY));
    }

    public void InitializeTranslate(BA ba, String eventName, float fromDX, float fromDY, float toDX, float toDY) {
        init(ba, eventName, new TranslateAnimation(fromDX, toDX, fromDY, toDY));
    }

    private void init(final BA ba, final String eventName, Animation animation) {
        setObject(animation);
        animation.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationStart(Animation a) {
            }

            public void onAnimationRepeat(Animation a) {
            }

            public void onAnimationEnd(Animation a) {
                if (eventName.length() > 0)
                    ba.raiseEvent(AnimationWrapper.this, eventName + "_animationend");
            }
        });
    }

    public void setDuration(long duration) {
        getObject().setDuration(duration);
    }

    public void Start(View view) {
        view.startAnimation(getObject());
    }
}

/*
 * Pushes screens built by FragmentDrawer onto the activity's support fragment manager. The public
 * show methods hide the calling fragment and add the new one to the given container, so the caller
 * keeps its state; addFragmentToManager adds without hiding anything. Every path sets the same
 * slide animations, tags the fragment with its numeric key, records a back-stack entry so that
 * Back undoes the step, and commits allowing state loss.
 */
package com.landetec.walnutwallet.fragment;

import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.landetec.walnutwallet.R;

/**
 * 界面转换显示类
 */
public class FragmentNavigator {

    /**
     * 界面转换显示
     */
    public static void showFragment(@NonNull Fragment location,
                                    @FragmentDrawer.FragmentType int fragmentType,
                                    @IdRes int entranceId) {
        // location must be attached to an activity: getActivity() is dereferenced here, outside
        // the try that guards the transaction.
        hideAndShowFragment(location.getActivity().getSupportFragmentManager(), location,
                fragmentType, entranceId, 1);
    }

    /**
     * 加入参数的显示
     */
    public static void showFragmentWithArgs(@NonNull Fragment location,
                                            @FragmentDrawer.FragmentType int fragmentType,
                                            @IdRes int entranceId, Bundle bundle) {
        // The bundle becomes the new fragment's arguments, which that fragment later reads through
        // getArguments().
        hideAndShowFragmentWithArgs(location.getActivity().getSupportFragmentManager(),
                location, fragmentType, entranceId, 1, bundle);
    }

    /**
     * 强制地添加fragment
     */
    public static void addFragmentToManager(@NonNull FragmentManager manager, int fragmentType,
                                            @IdRes int containerFrameLayoutId, Bundle bundle) {
        try {
            FragmentTransaction fragmentTransaction = manager.beginTransaction();
            // A null from FragmentDrawer, for INVALID or an unknown key, skips the arguments step
            // below.
            Fragment fragment = FragmentDrawer.createFragment(fragmentType);
            if (bundle != null) {
                if (fragment != null) {
                    fragment.setArguments(bundle);
                }
            }
            // The four animations are enter, exit, pop-enter and pop-exit; the last two play when
            // Back reverses this transaction.
            fragmentTransaction.setCustomAnimations(R.anim.fragment_slide_right_enter, R.anim.fragment_slide_right_exit, R.anim.fragment_slide_left_enter, R.anim.fragment_slide_left_exit);
            // The tag is the key as a string, e.g. PAYMENT gives "50", so two screens of the same
            // type share a tag.
            fragmentTransaction.add(containerFrameLayoutId, fragment, fragmentType + "");
            fragmentTransaction.show(fragment);
            // The entry has a null name, and one Back press pops exactly this transaction.
            fragmentTransaction.addToBackStack(null);
            // Allowing state loss lets navigation run after the activity has saved its state, at
            // the cost that this step may be missing after a restore.
            fragmentTransaction.commitAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void hideAndShowFragment(FragmentManager manager,
                                            @NonNull Fragment location,
                                            int typeKey,
                                            @IdRes int containerFrameLayoutId,
                                            int type) {
        hideAndShowFragmentWithArgs(manager, location, typeKey, containerFrameLayoutId, type, null);
    }

    /**
     * 带参数的
     */
    private static void hideAndShowFragmentWithArgs(FragmentManager manager,
                                                    @NonNull Fragment location,
                                                    @FragmentDrawer.FragmentType int typeKey,
                                                    @IdRes int containerFrameLayoutId,
                                                    int type,
                                                    Bundle bundle) {
        // Any exception while building or committing is caught and printed; callers get no signal
        // and the screen stays as it was.
        try {
            FragmentTransaction fragmentTransaction = manager.beginTransaction();
            Fragment fragment = FragmentDrawer.createFragment(typeKey);
            if (bundle != null) {
                if (fragment != null) {
                    fragment.setArguments(bundle);
                }
            }
            fragmentTransaction.setCustomAnimations(R.anim.fragment_slide_right_enter, R.anim.fragment_slide_right_exit, R.anim.fragment_slide_left_enter, R.anim.fragment_slide_left_exit);
            // Hiding instead of removing keeps location's view alive, and popping the back-stack
            // entry shows it again.
            fragmentTransaction.hide(location);
            fragmentTransaction.add(containerFrameLayoutId, fragment, typeKey + "");
            fragmentTransaction.addToBackStack(null);
            fragmentTransaction.commitAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

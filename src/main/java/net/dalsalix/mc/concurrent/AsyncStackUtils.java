package net.dalsalix.mc.concurrent;

import com.tapkey.mobile.concurrent.Async;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
* Helper class for async stack that can be unit tested.
*/
public class AsyncStackUtils {
    private AsyncStackUtils() {}

    /**
     * Counts how many frames are equal at the end of stack1 and stack2. Can for example be used to
     * count, how many common frames two stacks have that lead to the current location.
     */
    public static <T> int countOverlappingFrames(T[] stack1, T[] stack2) {
        // A null stack counts as having no overlap.
        if (stack1 == null ||
            stack2 == null)
        {
            return 0;
        }
        int stack1Length = stack1.length;
        int stack2Length = stack2.length;
        int maxFrames = Math.min(stack1Length, stack2Length);

        int identicalFrames;
        for (identicalFrames = 0; identicalFrames < maxFrames; ++identicalFrames) {
            T element1 = stack1[stack1Length - identicalFrames - 1];
            T element2 = stack2[stack2Length - identicalFrames - 1];
            // Frames are compared from the oldest end; null entries only match each other.
            if (element1 != element2 &&
                (element1 == null || element2 == null || element1.equals(element2) == false))
            {
                break;
            }
        }
        return identicalFrames;
    }

    /**
     * Returns the frames of stack, after skipping ignoreFrames, that are not shared with the end
     * of stackToCompare.
     * @param stack Stack with older frames at the end.
     * @param stackToCompare Stack with older frames at the end.
     */
    public static <T extends Object> List<T> getStackDiff(T[] stack, T[] stackToCompare, int ignoreFrames) {

        if (stack == null || stackToCompare == null) {
            throw new IllegalArgumentException();
        }

        int stackLength = stack.length;

        int overlappingFrames = countOverlappingFrames(stack, stackToCompare);

        List<T> childStackTrace;
        // Example: length 10, ignoreFrames 2, overlap 9 would give a negative range, so an empty
        // list is returned instead.
        if (stackLength < ignoreFrames + overlappingFrames) {
            // Overlap should always be smaller; unless there are reoccurring patterns but can't
            // assume that.
            childStackTrace = Collections.emptyList();
        } else {
            childStackTrace = Arrays.asList(stack).subList(ignoreFrames, stackLength - overlappingFrames);
        }

        return childStackTrace;
    }

    /**
     * Removes frames that come from the Async package from the beginning and end of a stack.
     * @param stackToPrune Old stack where the older frames are at the end.
     * @return A pruned list of frames.
     */
    public static List<StackTraceElement> trimAsyncFrames(List<StackTraceElement> stackToPrune) {
        int numFramesAtBeginning = 0;
        int numFramesAtEnd = 0;
        boolean inLeadingAsyncFrames = true;
        final String asyncPackageName = Async.class.getPackage().getName() + ".";

        // Leading Async frames are counted in numFramesAtBeginning; numFramesAtEnd restarts at
        // every non-Async frame so it ends up counting only the trailing run.
        for (StackTraceElement frame : stackToPrune) {

            if (frame == null ||
                frame.getClassName() == null ||
                frame.getClassName().startsWith(asyncPackageName) == false)
            {
                inLeadingAsyncFrames = false;
                numFramesAtEnd = 0;
            } else if (inLeadingAsyncFrames) {
                numFramesAtBeginning += 1;
                numFramesAtEnd += 1;
            } else {
                numFramesAtEnd += 1;
            }
        }

        List<StackTraceElement> stackElementsCleaned;
        // Still true means every frame was in the Async package (or the list was empty), so
        // nothing is kept.
        if (inLeadingAsyncFrames) {
            stackElementsCleaned = Collections.emptyList();
        } else {
            stackElementsCleaned = stackToPrune.subList(
                numFramesAtBeginning,
                stackToPrune.size() - numFramesAtEnd);
        }
        return stackElementsCleaned;
    }
}

/*
 * Combines three LiveData sources into one MediatorLiveData. On each notification it reads the
 * current value of all three sources, passes them to the block and sets the block's result on the
 * output; the notified value itself is ignored.
 */
package app.glide;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import kotlin.jvm.functions.Function3;

public final class TripleSourceObserver implements Observer {
    // Tells the merged observers apart; every kind runs the same code.
    public final int kind;
    public final MediatorLiveData output;
    public final Function3 block;
    public final LiveData source1;
    public final LiveData source2;
    public final LiveData source3;

    public TripleSourceObserver(
            MediatorLiveData output,
            Function3 block,
            LiveData src1,
            LiveData src2,
            LiveData src3,
            int kind
    ) {
        this.kind = kind;
        this.output = output;
        this.block = block;
        this.source1 = src1;
        this.source2 = src2;
        this.source3 = src3;
    }

    @Override
    public final void onChanged(Object obj) {
        // MediatorLiveData extends MutableLiveData, so this cast always succeeds and gives access
        // to the public setValue.
        MutableLiveData output = (MutableLiveData) this.output;
        Function3 block = (Function3) this.block;
        LiveData src1 = (LiveData) this.source1;
        LiveData src2 = (LiveData) this.source2;
        LiveData src3 = (LiveData) this.source3;
        // A source that has not emitted yet yields null, so if only source1 holds 5 the block gets
        // (5, null, null). setValue must run on the main thread.
        output.setValue(block.invoke(src1.getValue(), src2.getValue(), src3.getValue()));
    }
}

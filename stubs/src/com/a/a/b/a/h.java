// Stand-in for the image loader's QueueProcessingType (shrunk names).
package com.a.a.b.a;

import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

public enum h {
    /** First in, first out. */
    a(QueueProcessingType.FIFO);

    public final QueueProcessingType type;

    h(QueueProcessingType type) {
        this.type = type;
    }
}

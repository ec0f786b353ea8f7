/*
 * Adds returnData to the base callbacks so paged tasks can hand over each batch with its source
 * tag.
 */
package com.velnedor.hita.cloud.async;

import com.velnedor.cloudlib.data.model.MessageVO;

import java.util.List;

public interface MessagePageAsyncTaskListener extends AsyncBackListener {

    void returnData(String type, List<MessageVO> messageVOList);
}

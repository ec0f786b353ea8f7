/*
 * Callbacks through which MemberListAdapter passes selection changes, action-menu requests and
 * group add or rename requests to its host.
 */
package com.velnedor.hita.ui.cloud;

import com.velnedor.cloudlib.data.model.StudentVO;

/**
 * Interface defining callbacks for student list interactions.
 */
public interface MemberListInteractionListener {
    public void onSelectedChanged();
    public void onShowActionMenu(StudentVO studentVO);
    public void onAddGroupMember(StudentVO studentVO);
    public void onEditGroupName(StudentVO studentVO);
}

/*
 * Binds a flat list of StudentVO items to a RecyclerView. Header items show a group name with add
 * and edit buttons, and the other items show a student's avatar, seat number, name and group. The
 * public setters turn on three modes: check boxes, seat-number editing and group editing. Together
 * with the semester flag, these modes decide on each bind which widgets show and which listeners
 * attach, and each setter rebinds every row. Selection is kept in memberCheckedMap, keyed by
 * StudentVO. Seat edits go through one shared TextWatcher into the row recorded by the focus
 * listener. A newly chosen avatar file is shown and cached by member id during the bind pass after
 * setInputfile.
 */
package com.velnedor.hita.ui.cloud;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.velnedor.cloudlib.data.model.StudentVO;
import com.velnedor.hita.R;
import com.velnedor.hita.util.ApplicationContextUtil;
import com.velnedor.hita.util.LogUtil;
import com.velnedor.hita.util.PreferencesUtil;
import com.velnedor.hita.widget.CircleImageView;
import com.velnedor.hita.widget.OnIESEditItemSelectedListener;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Displays the information of student(s).
 */
public class MemberListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements OnIESEditItemSelectedListener{

    /**
     * Rows whose StudentVO has isHeaderTag() true use TYPE_SECTION_HEADER (GroupViewHolder). All
     * other rows use TYPE_STUDENT_ROW (member ViewHolder).
     */
    private static final int TYPE_SECTION_HEADER = 0;
    private static final int TYPE_STUDENT_ROW = 1;
    private Context context = null;
    /**
     * Avatar file passed to setInputfile; it is shown for the member matching inputFileStudentVO
     * during the next full bind pass.
     */
    private File inputfile = null;
    private StudentVO inputFileStudentVO;
    private final List<StudentVO> memberVoList;
    private MemberListInteractionListener memberListAdapterInterface = null;
    /**
     * Check state per StudentVO, header items included. resetCheckedMap rebuilds it with every
     * value false, so items added to the list after that have no entry.
     */
    private Map<StudentVO, Boolean> memberCheckedMap = null;
    private boolean showCheckBox = false;
    /**
     * When true, student rows show an editable seat number and lose their click, long-click and
     * more-icon actions.
     */
    private boolean showModId = false;
    /**
     * When true, header rows show their add and edit buttons and student rows lose their actions.
     */
    private boolean showModGroup = false;
    /**
     * Student row actions are attached only when this is true and neither edit mode is on.
     */
    private boolean isCurrentSemester;
    private InputMethodManager inputMethodManager;
    /**
     * One watcher is shared by all rows. It is added to a row's seat field on attach and removed
     * on detach, so only attached rows write back.
     */
    private TextWatcher textWatcher;
    /**
     * Set by setInputfile and cleared once the last list position has been bound, so the new
     * avatar overrides only during that bind pass.
     */
    private boolean inputFileFlag = false;
    /**
     * Decoded replacement avatars, keyed by member id as a decimal string; for example, member 42
     * is stored under "42".
     */
    private HashMap<String, Bitmap> inputFileMap = new HashMap<>();
    /**
     * Adapter position of the row whose seat field last gained focus, or -1 until one does. The
     * watcher and the attach/detach hooks rely on it.
     */
    private int editTextFocusPos = -1;

    public MemberListAdapter(Context context, List<StudentVO> memberVoList, MemberListInteractionListener memberListAdapterInterface, boolean isCurrentSemester) {
        this.context = context;
        this.memberVoList = memberVoList;
        this.memberListAdapterInterface = memberListAdapterInterface;
        this.isCurrentSemester = isCurrentSemester;
        // The check map must exist before any bind or selection query, so it is built from the
        // initial list here.
        resetCheckedMap();
        inputMethodManager = (InputMethodManager) ApplicationContextUtil.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Empty text is skipped, so clearing the field leaves the stored seat number as it
                // was. Each keystroke stores the whole parsed text: typing 1 then 2 in the row at
                // position 3 sets that StudentVO's seat number to 1, then 12.
                if(!editable.toString().equals("")) {
                    memberVoList.get(editTextFocusPos).setSeatNo(Long.parseLong(editable.toString()));
                }

            }
        };
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only the two types from getItemViewType reach here; any other value would return null.
        RecyclerView.ViewHolder viewHolder = null;
        ViewGroup group;
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        switch (viewType) {
            case TYPE_SECTION_HEADER:
                group = (ViewGroup) layoutInflater.inflate(R.layout.view_ui_cloud_member_list_header, parent, false);
                viewHolder = new GroupViewHolder(group);
                break;
            case TYPE_STUDENT_ROW:
                group = (ViewGroup) layoutInflater.inflate(R.layout.view_ui_cloud_member_list_item, parent, false);
                viewHolder = new ViewHolder(group);
                break;
        }
        return viewHolder;
    }

    @Override
    public int getItemViewType(int position) {
        // Header status is read from each StudentVO itself, so headers and students can be
        // interleaved in any order.
        return (isTitle(position) == false) ? TYPE_STUDENT_ROW : TYPE_SECTION_HEADER;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder parentViewHolder, final int internalPosition) {
        final StudentVO studentVO;
        switch (parentViewHolder.getItemViewType()) {
            case TYPE_SECTION_HEADER:
                GroupViewHolder sectionHeaderViewHolder = (GroupViewHolder) parentViewHolder;
                // Header items reuse StudentVO, and only its group name is displayed.
                sectionHeaderViewHolder.headerText.setText(memberVoList.get(internalPosition).getGroupName());
                if (showModGroup == true){
                    sectionHeaderViewHolder.addBtn.setVisibility(View.VISIBLE);
                    sectionHeaderViewHolder.editBtn.setVisibility(View.VISIBLE);
                }else {
                    sectionHeaderViewHolder.addBtn.setVisibility(View.GONE);
                    sectionHeaderViewHolder.editBtn.setVisibility(View.GONE);
                }
                // Both listeners capture the position at bind time and pass that header's
                // StudentVO to the host, which decides what adding a member or renaming means.
                sectionHeaderViewHolder.addBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        memberListAdapterInterface.onAddGroupMember(memberVoList.get(internalPosition));
                    }
                });
                sectionHeaderViewHolder.editBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        memberListAdapterInterface.onEditGroupName(memberVoList.get(internalPosition));
                    }
                });
                break;

            case TYPE_STUDENT_ROW:
                final ViewHolder viewHolder = (ViewHolder) parentViewHolder;
                studentVO = memberVoList.get(internalPosition);
                //Determines whether these adapter items show check boxes.
                viewHolder.constraintlayoutCheckboxContainer.setVisibility(showCheckBox
                        ? View.VISIBLE
                        : View.GONE);
                //Assigns check states, because the view may be reused.
                //Sets the check box icons.
                if (showCheckBox == true) {
                    // The map value is unboxed here, so every bound student needs an entry;
                    // resetCheckedMap gives one to each item present when it last ran.
                    setCheckBoxState(viewHolder, memberCheckedMap.get(studentVO));
                }
                if (showModId == true) {
                    viewHolder.inputId.setVisibility(View.VISIBLE);
                    viewHolder.inputId.setText(String.valueOf(studentVO.getSeatNo()));
                    viewHolder.textIdOrGroup.setVisibility(View.VISIBLE);
                    viewHolder.textIdOrGroup.setText(ApplicationContextUtil.getContext().getString(R.string.member_list_seatNo));
                    viewHolder.imageMore.setVisibility(View.GONE);
                    // Listeners left by an earlier bind in normal mode are removed, so a reused
                    // view can't open the action menu while seat numbers are being edited.
                    viewHolder.constraintlayoutContainer.setOnClickListener(null);
                    viewHolder.constraintlayoutContainer.setOnLongClickListener(null);
                } else {
                    viewHolder.inputId.setVisibility(View.GONE);
                    viewHolder.textIdOrGroup.setVisibility(View.GONE);
                    viewHolder.imageMore.setVisibility(View.VISIBLE);
                }

                // If student is invalid, shows the seat number in red.
                if (studentVO.isInvalid()) {
                    // Colors are set in both branches because a reused view may still be red from
                    // an invalid student. The defaults captured in the ViewHolder undo that.
                    viewHolder.inputId.setTextColor(context.getResources().getColor(R.color.red));
                    viewHolder.textIdOrGroup.setTextColor(context.getResources().getColor(R.color.red));
                } else {
                    viewHolder.inputId.setTextColor(viewHolder.defaultInputIdColors);
                    viewHolder.textIdOrGroup.setTextColor(viewHolder.defaultTextIdOrGroupColors);
                }

                //Sets the avatar.
                Bitmap imageAvatarBp = null;
                try {
                    String avatarPath = null;
                    boolean avatarFileExists = false;
                    if(studentVO.getAvatarName() != null && !studentVO.getAvatarName().isEmpty()) {
                        // For example, member 42 with avatar a.png resolves to <cache
                        // dir>/ies/<station>/member/42/avatar/a.png. Nothing is decoded when the
                        // name is null or empty or the file is absent.
                        avatarPath = ApplicationContextUtil.getContext().getCacheDir().toString() + "/ies/" +
                                PreferencesUtil.getInstance().getTeammodelAccountProductTokenCurrent().getStation() +
                                "/member/" +
                                studentVO.getMemberId() + "/avatar/" +
                                studentVO.getAvatarName();
                        avatarFileExists = new File(avatarPath).exists();
                    }

                    if (avatarFileExists) {
                        imageAvatarBp = BitmapFactory.decodeFile(avatarPath);
                    }
                }catch (Exception e){

                }
                // An exception during lookup or decoding leaves the bitmap null, so the default
                // picture is shown instead.
                if (imageAvatarBp != null) {
                    viewHolder.imageAvatar.setImageBitmap(imageAvatarBp);
                } else {
                    viewHolder.imageAvatar.setImageResource(R.drawable.hita_user_image_default);
                }
                //Change avatar
                if (inputFileFlag == true) {
                    Bitmap bitmap;
                    try {
                        // Only the row whose member id matches the StudentVO given to setInputfile
                        // decodes the new file. The result is cached so that later binds in the
                        // same pass also pick it up.
                        if (inputfile != null && inputFileStudentVO.getMemberId() == (memberVoList.get(internalPosition).getMemberId())) {
                            bitmap = BitmapFactory.decodeFile(inputfile.getPath());
                            viewHolder.imageAvatar.setImageBitmap(bitmap);
                            inputFileMap.put(Long.toString(memberVoList.get(internalPosition).getMemberId()), bitmap);
                        }
                    }catch (Exception ex){
                        LogUtil.d("onBindViewHolder exception:" + LogUtil.convertExceptionToString(ex));
                    }

                    // A cached replacement for this row's member overrides the avatar read from
                    // the cache directory.
                    for(Map.Entry<String, Bitmap> cachedAvatar : inputFileMap.entrySet()){
                        if(cachedAvatar.getKey().equals(Long.toString(memberVoList.get(internalPosition).getMemberId()))) {
                            viewHolder.imageAvatar.setImageBitmap(cachedAvatar.getValue());
                        }
                    }
                    // Binding the last position ends the override pass. Rows bound after that go
                    // back to the cache-directory lookup alone.
                    if(internalPosition == (memberVoList.size() - 1)){
                        inputFileFlag = false;
                    }
                }
                //Sets the main text.
                //Members.
                viewHolder.textName.setText(studentVO.getSeatNo() + "-" + studentVO.getName());
                viewHolder.textGroupDate.setText(ApplicationContextUtil.getContext().getString(R.string.member_group_label) + studentVO.getGroupName());

                //Event listeners.
                if(isCurrentSemester == true && showModId == false && showModGroup == false) {
                    viewHolder.constraintlayoutContainer.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {//Depending on showCheckBox, changes the item behavior.
                            if (showCheckBox == false) {
                                //Brings up the action menu.
                                memberListAdapterInterface.onShowActionMenu(studentVO);
                            } else {
                                // Items with no map entry, added after the last reset, can't be
                                // toggled.
                                if (memberCheckedMap.containsKey(studentVO) == false) {
                                    return;
                                }
                                //Changes the check state and icon.
                                boolean newState = !(memberCheckedMap.get(studentVO));
                                memberCheckedMap.put(studentVO, newState);
                                setCheckBoxState(viewHolder, newState);
                                memberListAdapterInterface.onSelectedChanged();
                            }
                        }
                    });
                } else {
                    viewHolder.constraintlayoutContainer.setOnClickListener(null);
                    viewHolder.constraintlayoutContainer.setOnLongClickListener(null);
                }

                //Called only on long click.
                if(isCurrentSemester == true && showModId == false && showModGroup == false) {
                    viewHolder.constraintlayoutContainer.setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View view) {//Depending on showCheckBox, changes the item behavior.
                            // In check-box mode, returning false leaves the long press unconsumed,
                            // so selection depends on plain clicks only.
                            if (showCheckBox == true) {
                                return false;
                            }
                            memberListAdapterInterface.onShowActionMenu(studentVO);
                            return true;
                        }
                    });
                }

                //Event listeners.
                if(isCurrentSemester == true && showModId == false && showModGroup == false) {
                    // In check-box mode the icon is INVISIBLE rather than GONE, so it keeps its
                    // space in the row. When showModId is on, the else branch below runs after the
                    // earlier GONE, so the icon ends up INVISIBLE.
                    viewHolder.imageMore.setVisibility(showCheckBox ? View.INVISIBLE : View.VISIBLE);
                    viewHolder.imageMore.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {//Depending on showCheckBox, changes the item behavior.
                            if (showCheckBox == true) {
                                return;
                            }
                            memberListAdapterInterface.onShowActionMenu(studentVO);
                        }
                    });
                }else{
                    viewHolder.imageMore.setVisibility(View.INVISIBLE);
                }

                //Hides the task list icon.
                viewHolder.imageGroupDate.setVisibility(View.GONE);
                // Focus marks this row as the shared watcher's target. The listener is replaced on
                // every bind, so it always holds the row's latest bound position.
                viewHolder.inputId.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View view, boolean b) {
                        if(b)
                            editTextFocusPos = internalPosition;
                    }
                });
                break;

            default:
                break;
        }
    }

    @Override
    public int getItemCount() {
        return memberVoList.size();
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        // Unbinding TextChangedListener of EditText
        if (holder instanceof ViewHolder) {
            ViewHolder viewHolder = (ViewHolder) holder;
            // Removing the watcher stops a detached field, which may soon be recycled, from
            // writing into whatever row editTextFocusPos names.
            viewHolder.inputId.removeTextChangedListener(textWatcher);
            viewHolder.inputId.clearFocus();
            // The keyboard is hidden only when the row leaving the window is the one being edited.
            if(editTextFocusPos == holder.getAdapterPosition()){
                inputMethodManager.hideSoftInputFromWindow(viewHolder.inputId.getWindowToken(), 0);
            }
        }
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // Setup TextChangedListener of EditText
        if (holder instanceof ViewHolder) {
            ViewHolder viewHolder = (ViewHolder) holder;
            // Paired with the removal on detach, so a seat field carries the watcher from attach
            // until detach.
            viewHolder.inputId.addTextChangedListener(textWatcher);
            // Coming back to the edited row restores its focus and puts the cursor after the last
            // character; for example, index 2 for "12".
            if (editTextFocusPos == holder.getAdapterPosition()) {
                viewHolder.inputId.requestFocus();
                viewHolder.inputId.setSelection(viewHolder.inputId.getText().length());
            }
        }
    }

    @Override
    public void OnItemSelected(int titleResID) {
    }

    public void setShowCheckBox(boolean showCheckBox) {
        // Only a switch from off to on clears selections, so each new selection session starts
        // with every item unchecked, and repeated calls with true keep them.
        if (this.showCheckBox == false && showCheckBox == true) {
            resetCheckedMap();
        }
        this.showCheckBox = showCheckBox;
        notifyDataSetChanged();
    }

    /**
     * Records the new avatar file and its owner, then rebinds every row, which starts the override
     * pass read in onBindViewHolder.
     */
    public void setInputfile(File inputfile, StudentVO studentVO) {
        this.inputfile = inputfile;
        this.inputFileStudentVO = studentVO;
        this.inputFileFlag = true;
        notifyDataSetChanged();
    }

    /**
     * Walks the list in display order and returns the items whose map value is true. Headers hold
     * false from resetCheckedMap and have no toggle.
     */
    public List<StudentVO> getSelectedMemberList() {
        List<StudentVO> selectedMemberList = new ArrayList<>();
        for (StudentVO memberVO : memberVoList) {
            if (memberCheckedMap.get(memberVO)) {
                selectedMemberList.add(memberVO);
            }
        }
        return selectedMemberList;
    }

    /**
     * Returns a new list holding the same StudentVO objects, headers included, so callers can
     * change it without touching the adapter's list.
     */
    public List<StudentVO> getAllMemberList() {
        List<StudentVO> allMemberList = new ArrayList<>();
        for (StudentVO memberVO : memberVoList) {
            allMemberList.add(memberVO);
        }
        return allMemberList;
    }

    /**
     * Rebinds every row so visibility and listeners follow the new mode.
     */
    public void setShowModifiedId(boolean showModId) {
        this.showModId = showModId;
        notifyDataSetChanged();
    }

    /**
     * Besides showing the header buttons, this mode also strips the student row actions on rebind.
     */
    public void setShowModifiedGroup(boolean showModGroup) {
        this.showModGroup = showModGroup;
        notifyDataSetChanged();
    }

    /**
     * Only the icon changes here; the check state itself lives in memberCheckedMap.
     */
    private void setCheckBoxState(ViewHolder viewHolder, boolean checked) {
        int imageResId = checked
                ? R.drawable.hita_list_selector_selected
                : R.drawable.hita_list_selector_default;
        viewHolder.imageCheckBox.setImageResource(imageResId);
    }

    private void resetCheckedMap() {
        // A new map replaces the old one, which drops entries for items no longer in the list.
        this.memberCheckedMap = new HashMap<>();
        //Marks every member as unchecked.
        for (StudentVO memberVO : memberVoList) {
            memberCheckedMap.put(memberVO, false);
        }
    }

    private boolean isTitle(int position) {
        if (memberVoList.get(position).isHeaderTag()) {
            return true;
        }
        return false;
    }

    /**
     * Holds a student row's views, plus the seat and label text colors as inflated, which
     * onBindViewHolder restores after an invalid student was shown in red.
     */
    protected class ViewHolder extends RecyclerView.ViewHolder {
        //Subviews.
        private androidx.constraintlayout.widget.ConstraintLayout constraintlayoutContainer;
        private androidx.constraintlayout.widget.ConstraintLayout constraintlayoutCheckboxContainer;
        private ImageView imageCheckBox;
        private CircleImageView imageAvatar;
        private TextView textName;
        private TextView textGroupDate;
        private ImageView imageGroupDate;
        private ImageView imageMore;
        private EditText inputId;
        private TextView textIdOrGroup;
        private ColorStateList defaultInputIdColors;
        private ColorStateList defaultTextIdOrGroupColors;

        ViewHolder(View itemView) {
            super(itemView);
            constraintlayoutContainer = (ConstraintLayout) itemView.findViewById(R.id.constraintlayou_ui_cloud_edit_student_list_item_container);
            constraintlayoutCheckboxContainer = (ConstraintLayout) itemView.findViewById(R.id.constraintlayout_ui_cloud_edit_student_list_item_checkbox_container);
            imageCheckBox = (ImageView) itemView.findViewById(R.id.image_ui_cloud_edit_student_list_item_checkbox);
            imageAvatar = (CircleImageView) itemView.findViewById(R.id.student_adapter_image_frame);
            textName = (TextView) itemView.findViewById(R.id.task_list_adapter_name);
            textGroupDate = (TextView) itemView.findViewById(R.id.task_list_adapter_group_date);
            imageGroupDate = (ImageView) itemView.findViewById(R.id.task_list_adapter_image_view);
            imageMore = (ImageView) itemView.findViewById(R.id.image_ui_cloud_list_item_more);
            inputId = (EditText) itemView.findViewById(R.id.student_adapter_std_id_edit);
            textIdOrGroup = (TextView) itemView.findViewById(R.id.task_list_adapter_id_group);
            defaultInputIdColors = inputId.getTextColors();
            defaultTextIdOrGroupColors = textIdOrGroup.getTextColors();
        }
    }

    /**
     * Holds a header row's group name and its add and edit buttons, which are visible only in
     * group-editing mode.
     */
    public class GroupViewHolder extends RecyclerView.ViewHolder {
        public TextView headerText;
        public Button addBtn;
        public Button editBtn;

        public GroupViewHolder(View itemView) {
            super(itemView);
            headerText = (TextView) itemView.findViewById(R.id.header_name);
            addBtn = (Button) itemView.findViewById(R.id.add_group);
            editBtn = (Button) itemView.findViewById(R.id.edit_group);
        }
    }
}

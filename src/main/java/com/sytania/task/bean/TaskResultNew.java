/*
 * Holds the result of one inspection task as nested plain data objects. The top-level result
 * carries the signatures, remarks, fail-reason groups and question groups. Each group holds
 * DetailsBean questions, and each question pairs its definition (QuestionBean) with its stored
 * values (ValuesBean) and a mutable answering record (RecordBean). Most members are plain
 * accessors with no checks; the real logic is in DetailsBean.getItemType,
 * QuestionBean.indexForKey, Options.getOption and copy. Getters and setters pass list and map
 * references through as they are, so callers that change a returned collection change this object.
 */
package com.sytania.task.bean;

import com.blankj.utilcode.util.ObjectUtils;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.sytania.task.db.entity.ContentParamEntity;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * description: 巡检结果类
 */

public class TaskResultNew {

    private String inspectorSign;

    private String contactSign;

    private String abandonReason;

    private String remark;

    /**
     * Fail-reason groups for the whole result; each group owns its own list of selectable child
     * reasons.
     */
    private List<FailreasonsBean> failreasons;

    private List<InspectionQuestionsBean> inspectionQuestions;//section or question

    /**
     * A separate field from QuestionnaireBean's flag of the same name; nothing in this class keeps
     * the two in step.
     */
    private boolean enablePointsSystem;//启用积分制

    private QuestionnaireBean questionnaire;

    /**
     * Has only a getter in this class, so it holds whatever was assigned without a setter, or null
     * if nothing was.
     */
    private List<UpdateRecordUpdatesBean> updateRecords; //任务更新记录

    public List<UpdateRecordUpdatesBean> getUpdateRecords() {
        return updateRecords;
    }

    public String getInspectorSign() {
        return inspectorSign;
    }

    public void setInspectorSign(String inspectorSign) {
        this.inspectorSign = inspectorSign;
    }

    public String getContactSign() {
        return contactSign;
    }

    public void setContactSign(String contactSign) {
        this.contactSign = contactSign;
    }

    public String getAbandonReason() {
        return abandonReason;
    }

    public void setAbandonReason(String abandonReason) {
        this.abandonReason = abandonReason;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public List<FailreasonsBean> getFailreasons() {
        return failreasons;
    }

    public void setFailreasons(List<FailreasonsBean> failreasons) {
        this.failreasons = failreasons;
    }

    public List<InspectionQuestionsBean> getInspectionQuestions() {
        return inspectionQuestions;
    }

    public void setInspectionQuestions(List<InspectionQuestionsBean> inspectionQuestions) {
        this.inspectionQuestions = inspectionQuestions;
    }

    public void setEnablePointsSystem(boolean enablePointsSystem) {
        this.enablePointsSystem = enablePointsSystem;
    }

    public boolean isEnablePointsSystem() {
        return enablePointsSystem;
    }

    public QuestionnaireBean getQuestionnaire() {
        return questionnaire;
    }

    public void setQuestionnaire(QuestionnaireBean questionnaire) {
        this.questionnaire = questionnaire;
    }

    /**
     * Builds a shallow copy of five fields. Both lists are assigned by reference, so adding to or
     * editing questions through the copy also changes this result. inspectorSign,
     * enablePointsSystem, questionnaire and updateRecords are not set on the copy and stay null or
     * false.
     */
    public TaskResultNew copy() {
        TaskResultNew copy = new TaskResultNew();
        copy.setAbandonReason(this.getAbandonReason());
        copy.setContactSign(this.getContactSign());
        copy.setFailreasons(this.getFailreasons());
        copy.setInspectionQuestions(this.getInspectionQuestions());
        copy.setRemark(this.getRemark());
        return copy;
    }

    /**
     * Questionnaire settings attached to the result: its id, its own points-system flag and its
     * total score.
     */
    public static class QuestionnaireBean {
        private int id;

        private boolean enablePointsSystem;

        private int totalScore; //问卷总分
        public void setId(int id) {
            this.id = id;
        }

        public int getId() {
            return id;
        }

        public void setEnablePointsSystem(boolean enablePointsSystem) {
            this.enablePointsSystem = enablePointsSystem;
        }

        public boolean isEnablePointsSystem() {
            return enablePointsSystem;
        }

        public void setTotalScore(int totalScore) {
            this.totalScore = totalScore;
        }

        public int getTotalScore() {
            return totalScore;
        }
    }


    /**
     * A named group of fail reasons with its child reasons; isSel is a public field that callers
     * read and write directly, with no accessors.
     */
    public static class FailreasonsBean {

        private int groupId;
        /**
         * groupName and grouName are independent fields with their own accessor pairs; setting one
         * leaves the other unchanged, so readers must use whichever one was filled.
         */
        private String groupName;
        private String grouName;
        private List<ChildsBean> childs;
        public boolean isSel; //单选互斥

        public int getGroupId() {
            return groupId;
        }

        public void setGroupId(int groupId) {
            this.groupId = groupId;
        }

        public String getGroupName() {
            return groupName;
        }

        public void setGroupName(String groupName) {
            this.groupName = groupName;
        }

        public String getGrouName() {
            return grouName;
        }

        public void setGrouName(String grouName) {
            this.grouName = grouName;
        }

        public List<ChildsBean> getChilds() {
            return childs;
        }

        public void setChilds(List<ChildsBean> childs) {
            this.childs = childs;
        }

        /**
         * One selectable reason in a group. It stores its groupId again, separately from the
         * parent group's, and exposes its selection through the isSelect and setSelect pair.
         */
        public static class ChildsBean {

            private int id;

            private String name;
            private boolean isSelect;
            private int groupId;

            public boolean isSelect() {
                return isSelect;
            }

            public void setSelect(boolean select) {
                isSelect = select;
            }

            public int getGroupId() {
                return groupId;
            }

            public void setGroupId(int groupId) {
                this.groupId = groupId;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }

    /**
     * A section of questions identified by groupId and groupName, with its questions in details.
     * isNeedCorrect, status and correctNum are public fields used without accessors, while
     * correctionCount and comCnt go through getters and setters.
     */
    public static class InspectionQuestionsBean {

        private String groupName;
        private int groupId;
        private List<DetailsBean> details;
        private int correctionCount; //整改次数
        public boolean isNeedCorrect; //是否需要整改
        public String status;

        public int correctNum;//整改完成数字

        private int comCnt;


        public int getGroupId() {
            return groupId;
        }

        public void setGroupId(int groupId) {
            this.groupId = groupId;
        }

        public String getGroupName() {
            return groupName;
        }

        public void setGroupName(String groupName) {
            this.groupName = groupName;
        }

        public List<DetailsBean> getDetails() {
            return details;
        }

        public void setDetails(List<DetailsBean> details) {
            this.details = details;
        }

        public int getCorrectionCount() {
            return correctionCount;
        }

        public void setCorrectionCount(int correctionCount) {
            this.correctionCount = correctionCount;
        }

        public int getComCnt() {
            return comCnt;
        }

        public void setComCnt(int comCnt) {
            this.comCnt = comCnt;
        }

        /**
         * One question in a section, combining its definition, its saved values and the answering
         * state in recod. Implementing MultiItemEntity lets a multi-item list adapter call
         * getItemType to choose the row layout for each question.
         */
        public static class DetailsBean implements MultiItemEntity {

            private int id;
            /**
             * Must be non-null before getItemType runs, because a switch on a null String throws
             * NullPointerException.
             */
            private String type;
            public String fieldName;
            private boolean isNeedAttachImage;
            private int imageSizeMax;//可以拍照或相册最多张数
            private boolean isImageRequired;
            private boolean isRequired;
            private boolean isNeedMultirow;//textarea 文本域显示是单行还是多行，
            private boolean isTopicImg; //适用于 主题 中的图片题目

            private String defaultValue; //文字type默认值
            private boolean isNotNeedWaterMark; //问卷文字图片type是否不需要打水印

            /**
             * Package-private and starts out non-null, so getImageSource returns a non-null value
             * unless setImageSource is given null.
             */
            String imageSource = new String();

            /**
             * Created eagerly with every DetailsBean, so getRecod is non-null unless setRecod is
             * given null. The answering state lives here, apart from the values in values.
             */
            private RecordBean recod = new RecordBean();

            public boolean isTopicImg() {
                return isTopicImg;
            }

            private List<String> questionImages; //主题中的图片
            private QuestionBean question;
            private ValuesBean values;
            private int score;
            public String orderRate; //完成率
            public String status; //整改记录状态

            public String fullManagement; //整改记录事实管理痕迹

            public boolean mySelf;

            /**
             * Separate from the section's public isNeedCorrect field; each question carries its
             * own flag.
             */
            public boolean isNeedCorrect;

            public String getDefaultValue() {
                return defaultValue;
            }

            public List<String> getQuestionImages() {
                return questionImages;
            }

            public void setDefaultValue(String defaultValue) {
                this.defaultValue = defaultValue;
            }

            /**
             * Independent of StyleBean's dataType field; getItemType reads neither of them.
             */
            private String dataType;


            public String getDataType() {
                return dataType;
            }

            public void setDataType(String dataType) {
                this.dataType = dataType;
            }

            public RecordBean getRecod() {
                return recod;
            }

            public void setRecod(RecordBean recod) {
                this.recod = recod;
            }

            public boolean isNotNeedWaterMark() {
                return isNotNeedWaterMark;
            }

            public void setNotNeedWaterMark(boolean notNeedWaterMark) {
                isNotNeedWaterMark = notNeedWaterMark;
            }

            public String getImageSource() {
                return imageSource;
            }

            public void setImageSource(String imageSource) {
                this.imageSource = imageSource;
            }

            public boolean isNeedMultirow() {
                return isNeedMultirow;
            }

            public void setNeedMultirow(boolean needMultirow) {
                isNeedMultirow = needMultirow;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public boolean isIsNeedAttachImage() {
                return isNeedAttachImage;
            }

            public void setIsNeedAttachImage(boolean isNeedAttachImage) {
                this.isNeedAttachImage = isNeedAttachImage;
            }

            public int getImageSizeMax() {
                return imageSizeMax;
            }

            public void setImageSizeMax(int imageSizeMax) {
                this.imageSizeMax = imageSizeMax;
            }

            public boolean isIsImageRequired() {
                return isImageRequired;
            }

            public void setIsImageRequired(boolean isImageRequired) {
                this.isImageRequired = isImageRequired;
            }

            public boolean isIsRequired() {
                return isRequired;
            }

            public void setIsRequired(boolean isRequired) {
                this.isRequired = isRequired;
            }

            public QuestionBean getQuestion() {
                return question;
            }

            public void setQuestion(QuestionBean question) {
                this.question = question;
            }

            public ValuesBean getValues() {
                return values;
            }

            public void setValues(ValuesBean values) {
                this.values = values;
            }

            public int getScore() {
                return score;
            }

            public void setScore(int score) {
                this.score = score;
            }

            /**
             * Maps type in two steps. The string first becomes an internal code: Image 0,
             * SingleChoice 1, MultipleChoice 2, FillInBlank 3, ShortAnswer 4, anything else -1.
             * That code then becomes the returned row type. For example, ShortAnswer gives code 4
             * and row type 3, and an unrecognised string gives -1 and row type 0, the same row
             * type as Image.
             */
            @Override
            public int getItemType() {
                int mType;
                switch (type) {
                    case "SingleChoice":
                        mType = 1;
                        break;
                    case "MultipleChoice":
                        mType = 2;
                        break;
                    case "Image":
                        mType = 0;
                        break;
                    case "FillInBlank":
                        mType = 3;
                        break;
                    case "ShortAnswer":
                        mType = 4;
                        break;
                    default:
                        mType = -1;
                }


                switch (mType) {
                    case 0:
                        return 0;
                    case 1:
                        return 1;
                    case 2:
                        return 2;
                    case 3:
                        // date/time fill-in questions use their own item type
                        List<QuestionBean.StyleBean> style = question.getStyle();
                        // ObjectUtils.isEmpty treats both null and an empty list as empty, so a
                        // missing style falls through to 3. Only the first style entry is read,
                        // and question must be non-null here. Example: style [{isDate false,
                        // isTime true}] returns 4, while [{isDate false, isTime false}] returns 3.
                        if (!ObjectUtils.isEmpty(style)) {
                            QuestionBean.StyleBean styleBean = style.get(0);
                            return (styleBean.isDate || styleBean.isTime) ? 4 : 3;
                        }
                        return 3;

                    // ShortAnswer shares row type 3 with FillInBlank questions that have no date
                    // or time style.
                    case 4:
                        return 3;
                    // Only the -1 code from an unrecognised type string reaches here, and it ends
                    // up as row type 0.
                    default:
                        return 0;
                }
            }


            /**
             * The definition of a question: its text, title and description, the options used by
             * choice questions, and the style list that getItemType reads for fill-in questions.
             */
            public static class QuestionBean {
                private String text;
                private String title;
                private String description;


                /**
                 * Scans the options in order and returns the list position of the first option
                 * whose key equals key, or -1 when none does. For keys [3, 5, 7], indexForKey(5)
                 * returns 1 and indexForKey(4) returns -1. options must be non-null. Because
                 * Options.key starts at -1, asking for -1 matches the first option whose key was
                 * never set.
                 */
                public int indexForKey(int key) {
                    for (int i = 0; i < options.size(); i++) {
                        if (options.get(i).key == key) {
                            return i;
                        }
                    }
                    return -1;
                }

                private List<StyleBean> style; //文字题

                private List<Options> options;

                public String getText() {
                    return text;
                }

                public void setText(String text) {
                    this.text = text;
                }

                public String getTitle() {
                    return title;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public String getDescription() {
                    return description;
                }

                public void setDescription(String description) {
                    this.description = description;
                }

                public List<Options> getOptions() {
                    return options;
                }

                public void setOptions(List<Options> options) {
                    this.options = options;
                }

                public List<StyleBean> getStyle() {
                    return style;
                }

                public void setStyle(List<StyleBean> style) {
                    this.style = style;
                }

                /**
                 * A formatting entry for a text question. getItemType reads isDate and isTime
                 * directly as fields from the first entry, rather than through the isIsDate and
                 * isIsTime accessors.
                 */
                public static class StyleBean {
                    private int wordCount;
                    private String dataType;
                    private boolean isDate;
                    private boolean isTime;

                    public int getWordCount() {
                        return wordCount;
                    }

                    public void setWordCount(int wordCount) {
                        this.wordCount = wordCount;
                    }

                    public String getDataType() {
                        return dataType;
                    }

                    public void setDataType(String dataType) {
                        this.dataType = dataType;
                    }

                    public boolean isIsDate() {
                        return isDate;
                    }

                    public void setIsDate(boolean isDate) {
                        this.isDate = isDate;
                    }

                    public boolean isIsTime() {
                        return isTime;
                    }

                    public void setIsTime(boolean isTime) {
                        this.isTime = isTime;
                    }
                }

                /**
                 * One choice of a question. It is identified by key rather than by its list
                 * position, and indexForKey converts a key into a position.
                 */
                public static class Options {

                    /**
                     * Stays -1 until set, which is also the value indexForKey returns when no
                     * option matches.
                     */
                    private int key = -1;
                    private String option;
                    /**
                     * Stored as minusscore but read and written through getMinusScore and
                     * setMinusScore.
                     */
                    private int minusscore;

                    public boolean isDisplayBackstage() {
                        return isDisplayBackstage;
                    }

                    public boolean isZeroHook() {
                        return isZeroHook;
                    }

                    public boolean isExclusived() {
                        return isExclusived;
                    }

                    private boolean isDisplayBackstage; //是否为后台选项
                    private boolean isZeroHook; //是否为0分勾选
                    private boolean isExclusived; //是否为排他选择项

                    private boolean isNeedChoiceFailReason;
                    private boolean isFailReasonRequired;
                    private boolean isFailReasonMultiple;
                    private boolean isImageRequired;


                    public int getKey() {
                        return key;
                    }

                    public void setKey(int key) {
                        this.key = key;
                    }

                    public void setMinusScore(int minusscore) {
                        this.minusscore = minusscore;
                    }

                    public int getMinusScore() {
                        return minusscore;
                    }

                    /**
                     * Replaces a null option with an empty string and stores it, so this getter
                     * never returns null, and the first read can change the object's state.
                     */
                    public String getOption() {
                        if (option == null) {
                            option = "";
                        }
                        return option;
                    }

                    public void setOption(String option) {
                        this.option = option;
                    }


                    public boolean isIsNeedChoiceFailReason() {
                        return isNeedChoiceFailReason;
                    }

                    public void setIsNeedChoiceFailReason(boolean isNeedChoiceFailReason) {
                        this.isNeedChoiceFailReason = isNeedChoiceFailReason;
                    }

                    public boolean isIsFailReasonRequired() {
                        return isFailReasonRequired;
                    }

                    public void setIsFailReasonRequired(boolean isFailReasonRequired) {
                        this.isFailReasonRequired = isFailReasonRequired;
                    }

                    public boolean isIsFailReasonMultiple() {
                        return isFailReasonMultiple;
                    }

                    public void setIsFailReasonMultiple(boolean isFailReasonMultiple) {
                        this.isFailReasonMultiple = isFailReasonMultiple;
                    }

                    public boolean isIsImageRequired() {
                        return isImageRequired;
                    }

                    public void setIsImageRequired(boolean isImageRequired) {
                        this.isImageRequired = isImageRequired;
                    }
                }
            }

            /**
             * The saved answer values of a question, held as a Serializable object. Its answer,
             * failReason, multiFailReasons and remark fields, and its deduction, run parallel to
             * RecordBean's fields. image and imageRemark are two separate lists.
             */
            public static class ValuesBean implements Serializable {

                /**
                 * Named minusscore but exposed through getMinusScore and setMinusScore, as in
                 * Options.
                 */
                private int minusscore;

                private List<String> answer;
                private List<List<String>> failReason;
                /**
                 * One level deeper than failReason, with the nesting described in RecordBean's
                 * multiFailReasons comment.
                 */
                private List<List<List<String>>> multiFailReasons;
                private int questionId;
                private String remark;
                private List<String> image;
                private List<String> imageRemark;

                public int getQuestionId() {
                    return questionId;
                }

                public void setQuestionId(int questionId) {
                    this.questionId = questionId;
                }

                public void setMinusScore(int minusscore) {
                    this.minusscore = minusscore;
                }

                public int getMinusScore() {
                    return minusscore;
                }

                public String getRemark() {
                    return remark;
                }

                public void setRemark(String remark) {
                    this.remark = remark;
                }

                public List<String> getAnswer() {
                    return answer;
                }

                public void setAnswer(List<String> answer) {
                    this.answer = answer;
                }

                public List<List<String>> getFailReason() {
                    return failReason;
                }

                public void setFailReason(List<List<String>> failReason) {
                    this.failReason = failReason;
                }

                public List<String> getImage() {
                    return image;
                }

                public void setImage(List<String> image) {
                    this.image = image;
                }

                public List<String> getImageRemark() {
                    return imageRemark;
                }

                public void setImageRemark(List<String> imageRemark) {
                    this.imageRemark = imageRemark;
                }

                public List<List<List<String>>> getMultiFailReasons() {
                    return multiFailReasons;
                }

                public void setMultiFailReasons(List<List<List<String>>> multiFailReasons) {
                    this.multiFailReasons = multiFailReasons;
                }
            }


            /**
             * Mutable answering state for one question: the chosen options, answer text, images,
             * fail reasons and deductions. Every list and map field starts empty, so its getter
             * returns a non-null collection unless a setter was given null. Setters replace the
             * reference and do not copy the collection.
             */
            public static class RecordBean {

                private boolean isDone;

                public boolean isCorrection() {
                    return isCorrection;
                }

                public void setCorrection(boolean correction) {
                    isCorrection = correction;
                }

                private boolean isCorrection;
                public String orderRate;
                public String fullManagement; //整改记录事实管理痕迹
                public boolean isOperated; //任务总结页 是否可点击

                private int minusScoreRecord; //本题当前记录分值

                private ContentParamEntity contentParamEntity;
                private int singleSelectPosition = -1; //单选 -1代表未选择
                /**
                 * localMedia, images, imgRemarks and imgTimes are independent lists; changing one
                 * leaves the others untouched.
                 */
                private ArrayList<LocalMedia> localMedia = new ArrayList<>();

                private ArrayList<String> images = new ArrayList<>();
                private List<List<String>> failReason = new ArrayList<>();


                private List<List<List<String>>> multiFailReasons = new ArrayList<>();
                /**
                 * 如果多个隐患之间可以多选，返回失败原因数组如下结构：

                 [[Gd1之一, Gd1之二,Gd1之三], [Gd2之一, Gd2之二,Gd2之三]] （选的是第2种隐患下的Gd1之一，Gd2之一，Gd2之三）

                 */
                private String remark;
                private List<String> answer = new ArrayList<>();//文字类型题目 答案
                /**
                 * Separate from minusScoreRecord; each has its own setter and is set
                 * independently.
                 */
                private int minusScore;//该题扣分
                private HashMap<Integer, String> MultipleSelectMap = new HashMap<>();//多选项key是未分页多选的正确位置，不动态改变
                private List<String> imgRemarks = new ArrayList<>();
                private List<String> imgTimes = new ArrayList<>();

                public boolean isDone() {
                    return isDone;
                }

                public void setDone(boolean done) {
                    isDone = done;
                }

                public ContentParamEntity getContentParamEntity() {
                    return contentParamEntity;
                }

                public void setContentParamEntity(ContentParamEntity contentParamEntity) {
                    this.contentParamEntity = contentParamEntity;
                }


                public List<String> getImgRemarks() {
                    return imgRemarks;
                }

                public void setImgRemarks(List<String> imgRemarks) {
                    this.imgRemarks = imgRemarks;
                }

                public List<String> getImgTimes() {
                    return imgTimes;
                }

                public void setImgTimes(List<String> imgTimes) {
                    this.imgTimes = imgTimes;
                }


                public int getMinusScoreRecord() {
                    return minusScoreRecord;
                }

                public void setMinusScoreRecord(int minusScoreRecord) {
                    this.minusScoreRecord = minusScoreRecord;
                }

                /**
                 * Returns the live list, so paths that callers add to it land directly in this
                 * record.
                 */
                public ArrayList<String> getImages() {
                    return images;
                }

                public void setImages(ArrayList<String> images) {
                    this.images = images;
                }

                public List<List<String>> getFailReason() {
                    return failReason;
                }

                public List<List<List<String>>> getMultiFailReasons() {
                    return multiFailReasons;
                }

                public void setMultiFailReasons(List<List<List<String>>> multiFailReasons) {
                    this.multiFailReasons = multiFailReasons;
                }

                public void setFailReason(List<List<String>> failReason) {
                    this.failReason = failReason;
                }

                /**
                 * Holds -1 while nothing is selected; this class does not check other values
                 * against the number of options.
                 */
                public int getSingleSelectPosition() {
                    return singleSelectPosition;
                }

                public void setSingleSelectPosition(int singleSelectPosition) {
                    this.singleSelectPosition = singleSelectPosition;
                }

                /**
                 * Returns the live map, so entries that callers put into it change this record's
                 * multiple-choice state directly.
                 */
                public HashMap<Integer, String> getMultipleSelectMap() {
                    return MultipleSelectMap;
                }

                public void setMultipleSelectMap(HashMap<Integer, String> multipleSelectMap) {
                    MultipleSelectMap = multipleSelectMap;
                }

                public String getRemark() {
                    return remark;
                }

                public void setRemark(String remark) {
                    this.remark = remark;
                }

                public int getMinusScore() {
                    return minusScore;
                }

                public void setMinusScore(int minusScore) {
                    this.minusScore = minusScore;
                }

                public List<String> getAnswer() {
                    return answer;
                }

                public void setAnswer(List<String> answer) {
                    this.answer = answer;
                }

                public ArrayList<LocalMedia> getLocalMedia() {
                    return localMedia;
                }

                public void setLocalMedia(ArrayList<LocalMedia> localMedia) {
                    this.localMedia = localMedia;
                }
            }
        }
    }
}

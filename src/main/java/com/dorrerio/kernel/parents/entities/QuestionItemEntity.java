package com.dorrerio.kernel.parents.entities;

/**
 * One option or input row of a questionnaire question. type is a Constants.QuestionType name;
 * position is the row index in its question; selected and addressPos are client-side state,
 * addressPos being -1 until an area is picked.
 */
public class QuestionItemEntity {
    private int position;
    private String content;
    private String type;//RADIO、CHECKBOX、TEXT、REGION
    private long id;//选项id
    private boolean selected;
    private int addressPos = -1;//选中的地区下标，-1表示未选

    public QuestionItemEntity() {
    }

    public QuestionItemEntity(int position, String content, String type, long id) {
        this.position = position;
        this.content = content;
        this.type = type;
        this.id = id;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public int getAddressPos() {
        return addressPos;
    }

    public void setAddressPos(int addressPos) {
        this.addressPos = addressPos;
    }
}

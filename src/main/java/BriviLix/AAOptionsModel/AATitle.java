package BriviLix.AAOptionsModel;

public class AATitle {
    public String text;

    public AATitle text(String prop) {
        text = prop;
        return this;
    }
}

package BriviLix.AAOptionsModel;

public class AAPointEvents {
}

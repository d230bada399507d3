package BriviLix.AAOptionsModel;

public class AALabels {
}

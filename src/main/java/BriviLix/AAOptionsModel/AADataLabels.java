package BriviLix.AAOptionsModel;

public class AADataLabels {
}

package BriviLix.AAOptionsModel;

public class AAPlotLinesElement {
}
